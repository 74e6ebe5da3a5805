/*
 * Consumers read data or status without matching on the subtype. Both are null for Idle, Loading
 * and Failure. status is also null when a success carries anything other than a PurchaseStatus,
 * such as SkuDetails.
 */
package com.zendavia.jedy_core_sdk.data.models

/**
 * State of a purchase-related load: nothing asked yet, loading, loaded with its payload, or
 * failed with its cause.
 */
sealed class PurchaseState<out T> {

    /**
     * The payload of a [PurchaseSuccess]; null for every other state.
     */
    open val data: T?
        get() = null

    /**
     * The payload when it is a [PurchaseStatus]; null otherwise.
     */
    val status: PurchaseStatus?
        get() = data as? PurchaseStatus

    object Idle : PurchaseState<Nothing>()

    object Loading : PurchaseState<Nothing>()

    class PurchaseSuccess<out T>(override val data: T) : PurchaseState<T>()

    class Failure<out T>(val throwable: Throwable) : PurchaseState<T>()
}
