/*
 * Pipes a flow of one-time SKU detail states into the purchase manager. collectOneTimeSkuDetails
 * collects the flow with an updater that writes each emitted state, in order, to
 * manager.oneTimeSkuState.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OneTimeSkuDetailsStateUpdater(
    val manager: InAppPurchaseManager,
) : FlowCollector<PurchaseState<SkuDetails>> {

    /**
     * Each emission overwrites the previous value and nothing is merged, so a later Failure
     * replaces an earlier success.
     */
    override suspend fun emit(value: PurchaseState<SkuDetails>) {
        // Results land in oneTimeSkuState, so readers of SkuDetails must look there.
        manager.oneTimeSkuState.value = value
    }
}

suspend fun collectOneTimeSkuDetails(
    skuDetailsFlow: Flow<PurchaseState<SkuDetails>>,
    inAppPurchaseManager: InAppPurchaseManager
) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    skuDetailsFlow.collect(OneTimeSkuDetailsStateUpdater(inAppPurchaseManager))
}
