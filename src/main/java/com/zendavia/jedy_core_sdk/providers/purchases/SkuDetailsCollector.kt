/*
 * Lets a collector of purchase states accept plain SkuDetails by wrapping each item as
 * PurchaseSuccess before passing it downstream.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

class SkuDetailsCollector(

    val collector: FlowCollector<PurchaseState<SkuDetails>>,
) : FlowCollector<SkuDetails> {

    override suspend fun emit(value: SkuDetails) {
        collector.emit(PurchaseState.PurchaseSuccess(value))
    }
}
