/*
 * Sends the Loading state to a SkuDetails purchase-state collector, and suspends until the
 * collector accepts it.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PurchaseState<SkuDetails>>.emitLoading() {
    emit(PurchaseState.Loading)
}
