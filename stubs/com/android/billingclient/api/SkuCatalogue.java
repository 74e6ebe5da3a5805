// Catalogue of the Play Billing stand-in (see BillingClient): the SKUs the SDK's settings configure,
// described as the store would describe them, and the purchases the store holds, which only a
// test's own call (recordPurchase) adds. Not part of Play Billing.
package com.android.billingclient.api;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SkuCatalogue {

    /** One JSON object per SKU, in the form SkuDetails reads. */
    private static final String[] ENTRIES = {
            // main offer: a weekly subscription with a three-day free trial
            "{\"productId\":\"premium_subscription_weekly\",\"type\":\"subs\",\"price\":\"$4.99\","
                    + "\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\","
                    + "\"subscriptionPeriod\":\"P1W\",\"freeTrialPeriod\":\"P3D\","
                    + "\"title\":\"Premium (weekly)\",\"description\":\"All features, no ads\"}",
            // one-time offer: the discounted lifetime purchase
            "{\"productId\":\"premium_one_time_offer\",\"type\":\"inapp\",\"price\":\"$9.99\","
                    + "\"price_amount_micros\":9990000,\"price_currency_code\":\"USD\","
                    + "\"title\":\"Premium (one-time offer)\",\"description\":\"All features, no ads, forever\"}",
            // one-time offer: the full price it is compared with
            "{\"productId\":\"premium_one_time_full_price\",\"type\":\"inapp\",\"price\":\"$19.99\","
                    + "\"price_amount_micros\":19990000,\"price_currency_code\":\"USD\","
                    + "\"title\":\"Premium (one-time)\",\"description\":\"All features, no ads, forever\"}",
    };

    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static final List<BillingClient> CLIENTS = new ArrayList<>();

    private SkuCatalogue() {
    }

    /**
     * For tests only: records that the user bought {@code productId} and tells every connected
     * client, as a completed billing flow would.
     */
    public static void recordPurchase(String productId) {
        Purchase purchase = new Purchase(Collections.singletonList(productId),
                "test-purchase-token-" + productId, Purchase.PurchaseState.PURCHASED, false);
        List<BillingClient> clients;
        synchronized (SkuCatalogue.class) {
            PURCHASES.add(purchase);
            clients = new ArrayList<>(CLIENTS);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        for (BillingClient client : clients) {
            if (client.getListener() != null) {
                client.getListener().onPurchasesUpdated(
                        new BillingResult(BillingClient.BillingResponseCode.OK), purchases);
            }
        }
    }

    /** For tests only: forgets every recorded purchase. */
    public static synchronized void clearPurchases() {
        PURCHASES.clear();
    }

    static synchronized List<SkuDetails> skuDetails(String type, List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (String entry : ENTRIES) {
            try {
                SkuDetails details = new SkuDetails(entry);
                if (details.getType().equals(type) && skus.contains(details.getSku())) {
                    found.add(details);
                }
            } catch (JSONException e) {
                throw new IllegalStateException("Bad catalogue entry: " + entry, e);
            }
        }
        return found;
    }

    static synchronized List<Purchase> purchases(String type) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : PURCHASES) {
            if (typeOf(purchase.getProducts().get(0)).equals(type)) {
                found.add(purchase);
            }
        }
        return found;
    }

    static synchronized void acknowledge(String purchaseToken) {
        for (Purchase purchase : PURCHASES) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.setAcknowledged();
            }
        }
    }

    static synchronized void connect(BillingClient client) {
        if (!CLIENTS.contains(client)) {
            CLIENTS.add(client);
        }
    }

    static synchronized void disconnect(BillingClient client) {
        CLIENTS.remove(client);
    }

    // A product outside the catalogue counts as an in-app product.
    private static String typeOf(String productId) {
        for (String entry : ENTRIES) {
            try {
                SkuDetails details = new SkuDetails(entry);
                if (details.getSku().equals(productId)) {
                    return details.getType();
                }
            } catch (JSONException e) {
                throw new IllegalStateException("Bad catalogue entry: " + entry, e);
            }
        }
        return BillingClient.SkuType.INAPP;
    }
}
