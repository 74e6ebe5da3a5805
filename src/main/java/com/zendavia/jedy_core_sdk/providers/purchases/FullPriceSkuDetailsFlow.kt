/*
 * Presents a SkuDetails flow as a purchase-state flow: each collect call collects upstream once
 * through FullPriceSkuDetailsCollector, so every item arrives as PurchaseSuccess and upstream
 * exceptions propagate unwrapped.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FullPriceSkuDetailsFlow(
    val upstream: Flow<SkuDetails>,
) : Flow<PurchaseState<SkuDetails>> {

    override suspend fun collect(collector: FlowCollector<PurchaseState<SkuDetails>>) {
        upstream.collect(FullPriceSkuDetailsCollector(collector))
    }
}
