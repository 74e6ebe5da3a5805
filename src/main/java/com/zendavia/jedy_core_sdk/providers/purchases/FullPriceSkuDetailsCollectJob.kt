/*
 * Sends every purchase state from the given flow into the manager's fullPriceSkuState, and
 * suspends until that flow completes or throws.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import kotlinx.coroutines.flow.Flow

suspend fun collectFullPriceSkuDetails(
    flow: Flow<PurchaseState<SkuDetails>>,
    manager: InAppPurchaseManager,
) {
    flow.collect(FullPriceSkuDetailsStateUpdater(manager))
}
