/*
 * Lets a downstream collector of purchase states receive plain PurchaseStatus values: each one is
 * wrapped as PurchaseSuccess and passed on, suspending until the downstream accepts it.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import kotlinx.coroutines.flow.FlowCollector

class PurchaseStatusCollector(

    val collector: FlowCollector<PurchaseState<PurchaseStatus>>,
) : FlowCollector<PurchaseStatus> {

    override suspend fun emit(value: PurchaseStatus) {
        collector.emit(PurchaseState.PurchaseSuccess(value))
    }
}
