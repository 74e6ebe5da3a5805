/*
 * Generic emitLoading that sends the Loading state to a purchase-state collector of any payload
 * type.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<PurchaseState<T>>.emitLoading() {
    emit(PurchaseState.Loading)
}
