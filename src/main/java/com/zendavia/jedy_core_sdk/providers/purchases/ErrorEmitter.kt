/*
 * Emits the given throwable, wrapped in PurchaseState.Failure, into a collector of SKU-details
 * purchase states.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PurchaseState<SkuDetails>>.ErrorEmitter(value: Throwable) {
    this.emit(PurchaseState.Failure(value))
}
