/*
 * Presents a PurchaseStatus flow as a purchase-state flow: each collect call collects upstream
 * once through PurchaseStatusCollector, so items arrive as PurchaseSuccess, and upstream
 * exceptions reach the caller without being wrapped.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PurchaseStatusFlow(
    val upstream: Flow<PurchaseStatus>,
) : Flow<PurchaseState<PurchaseStatus>> {

    override suspend fun collect(collector: FlowCollector<PurchaseState<PurchaseStatus>>) {
        upstream.collect(PurchaseStatusCollector(collector))
    }
}
