/*
 * Final step for the SKU-details pipeline: SkuDetailsStateUpdater assigns every purchase state it
 * receives to the manager's skuState, and collectSkuDetails runs a flow through it.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same as OneTimeSkuDetailsStateUpdater, except this one writes skuState.
 */
class SkuDetailsStateUpdater(private val inAppPurchaseManager: InAppPurchaseManager) :
    FlowCollector<PurchaseState<SkuDetails>> {

    override suspend fun emit(value: PurchaseState<SkuDetails>) {
        inAppPurchaseManager.skuState.value = value
    }

}

/**
 * Returns only after the flow completes, and any exception the flow throws propagates to the
 * caller, so skuState keeps the last value written before that.
 */
suspend fun collectSkuDetails(
    skuDetailsFlow: Flow<PurchaseState<SkuDetails>>,
    inAppPurchaseManager: InAppPurchaseManager
) {
    skuDetailsFlow.collect(SkuDetailsStateUpdater(inAppPurchaseManager))
}
