/*
 * Presents a SkuDetails flow as a purchase-state flow: each collect call collects upstream once
 * through SkuDetailsCollector, so every item becomes PurchaseSuccess and upstream exceptions
 * propagate as they are.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkuDetailsFlow(
    val upstream: Flow<SkuDetails>,
) : Flow<PurchaseState<SkuDetails>> {

    override suspend fun collect(collector: FlowCollector<PurchaseState<SkuDetails>>) {
        upstream.collect(SkuDetailsCollector(collector))
    }
}
