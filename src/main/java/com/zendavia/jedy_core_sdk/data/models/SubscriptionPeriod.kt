/*
 * Matching is by the period string, not the name: billing's "P3M" corresponds to THREE_MONTHS.
 */
package com.zendavia.jedy_core_sdk.data.models

/**
 * Subscription periods as billing reports them (ISO-8601 in `subscriptionPeriod`).
 */
enum class SubscriptionPeriod(val period: String) {
    WEEK("P1W"),
    FOUR_WEEKS("P4W"),
    MONTH("P1M"),
    THREE_MONTHS("P3M"),
    SIX_MONTHS("P6M"),
    YEAR("P1Y")
}
