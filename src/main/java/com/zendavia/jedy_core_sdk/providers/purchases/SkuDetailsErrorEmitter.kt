/*
 * Sends a Failure that carries the given cause to a SkuDetails purchase-state collector, and
 * suspends until it is accepted.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PurchaseState<SkuDetails>>.emitError(cause: Throwable) {
    emit(PurchaseState.Failure(cause))
}
