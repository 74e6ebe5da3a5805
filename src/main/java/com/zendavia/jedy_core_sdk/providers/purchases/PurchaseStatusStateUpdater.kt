/*
 * Final collector for purchase-status states: each emitted state is assigned to the manager's
 * purchaseStatusState, so only the most recent one stays there.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import kotlinx.coroutines.flow.FlowCollector

class PurchaseStatusStateUpdater(
    val manager: InAppPurchaseManager,
) : FlowCollector<PurchaseState<PurchaseStatus>> {

    override suspend fun emit(value: PurchaseState<PurchaseStatus>) {
        manager.purchaseStatusState.value = value
    }
}
