// Stand-in for Google Play Billing Library 5 (com.android.billingclient:billing), which is not served
// here. Plain own code written from the SDK's calls: it answers as a store where the user has bought
// nothing (see SkuCatalogue); only a test's own call may record a purchase.
package com.android.billingclient.api;

/** Which purchase to acknowledge. */
public final class AcknowledgePurchaseParams {
    private final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Unlike Play Billing, which throws IllegalArgumentException when no purchase token was
         * set, this stub builds with a null token.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
