/*
 * Maps one billing Purchase to a PurchaseStatus by delegating wholly to the manager's suspending
 * mapPurchaseState.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import com.android.billingclient.api.Purchase
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus

suspend fun PurchaseStatusFetcher(
    inAppPurchaseManager: InAppPurchaseManager,
    purchase: Purchase
): PurchaseStatus {
    return inAppPurchaseManager.mapPurchaseState(
        purchase
    )
}
