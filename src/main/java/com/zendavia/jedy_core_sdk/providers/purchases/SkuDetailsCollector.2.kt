package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes each collected state into subscriptionStatusState; each new value replaces the one held
 * before.
 */
class SkuDetailsCollector(
    private val inAppPurchaseManager: InAppPurchaseManager,
) : FlowCollector<PurchaseState<SkuDetails>> {

    override suspend fun emit(value: PurchaseState<SkuDetails>) {
        inAppPurchaseManager.subscriptionStatusState.value = value
    }

}

suspend fun collectSubscriptionSkuDetails(
    skuDetailsFlow: Flow<PurchaseState<SkuDetails>>,
    inAppPurchaseManager: InAppPurchaseManager
) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    skuDetailsFlow.collect(SkuDetailsCollector(inAppPurchaseManager))
}
