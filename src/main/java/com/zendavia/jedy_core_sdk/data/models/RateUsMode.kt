/*
 * The bottom sheet holds a rating bar; its submit button stays disabled until hasRating is true.
 */
package com.zendavia.jedy_core_sdk.data.models

/** RATE_US_FILTER shows the rate-us dialog, CUSTOM_RATING_DIALOG the rating bottom sheet. */
enum class RateUsMode {
    RATE_US_FILTER,
    CUSTOM_RATING_DIALOG,
}
