// Stand-in for Google Play Billing Library 5 (com.android.billingclient:billing), which is not served
// here. Plain own code written from the SDK's calls: it answers as a store where the user has bought
// nothing (see SkuCatalogue); only a test's own call may record a purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of one SKU, read from its JSON. The SDK reads the price as {@code a()}, the SKU id as
 * {@code b()} and the parsed JSON as the field {@code b}.
 */
public final class SkuDetails {
    /** The parsed JSON of these details. */
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.b = new JSONObject(jsonSkuDetails);
    }

    /** The formatted price. */
    public String a() {
        return b.optString("price");
    }

    /** The SKU id. */
    public String b() {
        return getSku();
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }
}
