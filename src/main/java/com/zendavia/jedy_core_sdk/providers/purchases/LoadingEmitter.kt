/*
 * Emits PurchaseState.Loading into a collector of SKU-details purchase states, suspending as any
 * Flow emit does.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PurchaseState<SkuDetails>>.LoadingEmitter() {
    this.emit(PurchaseState.Loading)
}
