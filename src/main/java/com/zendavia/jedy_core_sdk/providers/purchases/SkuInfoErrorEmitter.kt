/*
 * Generic emitError that sends a Failure wrapping cause to a purchase-state collector of any
 * payload type.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<PurchaseState<T>>.emitError(cause: Throwable) {
    emit(PurchaseState.Failure(cause))
}
