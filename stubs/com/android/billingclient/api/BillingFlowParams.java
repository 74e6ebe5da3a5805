// Stand-in for Google Play Billing Library 5 (com.android.billingclient:billing), which is not served
// here. Plain own code written from the SDK's calls: it answers as a store where the user has bought
// nothing (see SkuCatalogue); only a test's own call may record a purchase.
package com.android.billingclient.api;

/** What a billing flow offers to buy. */
public final class BillingFlowParams {
    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * Unlike Play Billing, which throws IllegalArgumentException when no details were set,
         * this stub builds with null.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
