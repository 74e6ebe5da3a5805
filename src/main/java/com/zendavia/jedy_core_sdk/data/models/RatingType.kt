/*
 * Stored in Preferences.ratingType, which starts as NEGATIVE before any answer.
 */
package com.zendavia.jedy_core_sdk.data.models

/** How the user answered the rate-us dialog or sheet. */
enum class RatingType {
    POSITIVE,
    NEGATIVE,
}
