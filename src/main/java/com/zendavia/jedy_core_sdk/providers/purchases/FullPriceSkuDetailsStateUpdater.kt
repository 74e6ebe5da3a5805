/*
 * Final collector for full-price SKU states: each emitted state is assigned to the manager's
 * fullPriceSkuState, replacing whatever value was there before.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

class FullPriceSkuDetailsStateUpdater(
    val manager: InAppPurchaseManager,
) : FlowCollector<PurchaseState<SkuDetails>> {

    override suspend fun emit(value: PurchaseState<SkuDetails>) {
        manager.fullPriceSkuState.value = value
    }
}
