// Stand-in for Google Play Billing Library 5 (com.android.billingclient:billing), which is not served
// here. Plain own code written from the SDK's calls: it answers as a store where the user has bought
// nothing (see SkuCatalogue); only a test's own call may record a purchase.
package com.android.billingclient.api;

/** The answer of a billing call: its response code. */
public final class BillingResult {
    /**
     * Unlike Play Billing's result, this one carries no debug message.
     */
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
