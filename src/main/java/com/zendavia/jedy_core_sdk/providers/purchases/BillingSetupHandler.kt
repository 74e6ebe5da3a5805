/*
 * Reacts to the result of billing setup. On an OK response it asks the manager to load the
 * purchase status and SKU details. Otherwise it sets the manager's purchase-status state and both
 * SKU states to a Failure.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState

fun BillingSetupHandler(
    billingResult: BillingResult,
    inAppPurchaseManager: InAppPurchaseManager
) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        inAppPurchaseManager.getPurchaseStatus()
        inAppPurchaseManager.getSkuDetails(false)
        inAppPurchaseManager.getFullPriceSkuDetails()
        inAppPurchaseManager.getSkuDetails(true)
    } else {
        // Both SKU states share this one SkuDetails-typed Failure, while the purchase status gets
        // its own separate Failure.
        val purchaseState = PurchaseState.Failure<SkuDetails>(
            IllegalStateException("Play Services are not available")
        )
        inAppPurchaseManager.purchaseStatusState.value = PurchaseState.Failure(
            IllegalStateException("Play Services are not available")
        )
        inAppPurchaseManager.skuState.value = purchaseState
        inAppPurchaseManager.oneTimeSkuState.value = purchaseState
    }
}
