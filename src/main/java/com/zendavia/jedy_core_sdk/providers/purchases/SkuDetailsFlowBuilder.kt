package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Throws when the chosen SKU is empty, so callers must catch that to report a failure.
 */
suspend fun FlowCollector<SkuDetails>.SkuDetailsFlowBuilder(
    inAppPurchaseManager: InAppPurchaseManager,
    isOneTime: Boolean
) {
    val sku = if (!isOneTime) {
        inAppPurchaseManager.dataSource.getSku()
    } else {
        inAppPurchaseManager.dataSource.getOneTimeSku()
    }
    // An empty SKU ends the flow before any billing query is made.
    if (sku.isEmpty()) {
        throw IllegalStateException("SKU is not set, skipping...")
    }
    // A SKU matching the one-time product pattern is queried as an in-app product
    val billingType = if (!isOneTime) {
        if (!InAppPurchaseManager.oneTimeProductPattern.containsMatchIn(sku)) {
            BillingClient.SkuType.SUBS
        } else {
            BillingClient.SkuType.INAPP
        }
    } else {
        // The one-time SKU is always queried as INAPP, whatever it looks like.
        BillingClient.SkuType.INAPP
    }

    val skuDetails = inAppPurchaseManager.querySkuDetails(
        sku,
        billingType
    )

    emit(skuDetails)
}
