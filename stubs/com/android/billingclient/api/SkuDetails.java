// Stand-in for Google Play Billing Library 5 (com.android.billingclient:billing), which is not served
// here. Plain own code written from the SDK's calls: it answers as a store where the user has bought
// nothing (see SkuCatalogue); only a test's own call may record a purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of one SKU, read from its JSON.
 */
public final class SkuDetails {
    /** The parsed JSON of these details. */
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = new JSONObject(jsonSkuDetails);
    }

    /** The formatted price. */
    public String getPrice() {
        return json.optString("price");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    /** The billing period of a subscription (ISO 8601), empty for other SKUs. */
    public String getSubscriptionPeriod() {
        return json.optString("subscriptionPeriod");
    }

    /** The free trial period of a subscription (ISO 8601), empty when it has none. */
    public String getFreeTrialPeriod() {
        return json.optString("freeTrialPeriod");
    }
}
