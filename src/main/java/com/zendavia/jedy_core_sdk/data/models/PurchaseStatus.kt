/*
 * Carried as the payload of PurchaseState.PurchaseSuccess, where PurchaseState.status picks it
 * out.
 */
package com.zendavia.jedy_core_sdk.data.models

/**
 * What the store says about the user's purchases.
 */
enum class PurchaseStatus {
    PURCHASED,
    PENDING,
    NOT_PURCHASED
}
