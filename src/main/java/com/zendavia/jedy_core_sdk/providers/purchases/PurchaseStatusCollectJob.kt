/*
 * Sends every purchase-status state from the given flow into the manager's purchaseStatusState,
 * and suspends until the flow completes or throws.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import kotlinx.coroutines.flow.Flow

suspend fun collectPurchaseStatus(
    flow: Flow<PurchaseState<PurchaseStatus>>,
    manager: InAppPurchaseManager,
) {
    flow.collect(PurchaseStatusStateUpdater(manager))
}
