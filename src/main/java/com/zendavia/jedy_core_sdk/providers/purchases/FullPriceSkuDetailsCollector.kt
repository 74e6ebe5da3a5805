/*
 * Lets a downstream collector of purchase states receive plain SkuDetails: each value is wrapped
 * as PurchaseSuccess and forwarded, suspending until the downstream accepts it.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

class FullPriceSkuDetailsCollector(

    val collector: FlowCollector<PurchaseState<SkuDetails>>,
) : FlowCollector<SkuDetails> {

    override suspend fun emit(value: SkuDetails) {
        collector.emit(PurchaseState.PurchaseSuccess(value))
    }
}
