/*
 * A plain enum without fields or behaviour; callers decide what each moment triggers, including
 * the interstitial that follows RATE_US_INTERSTITIAL.
 */
package com.zendavia.jedy_core_sdk.data.models

/**
 * What a happy moment shows: the configured stage (the first three) or the moment a screen asks
 * for (RATE_US: the rate-us dialog; RATE_US_INTERSTITIAL: the rate-us dialog, then an
 * interstitial).
 */
enum class HappyMoment {
    SHOW_PAYWALL_ON_SECOND_LAUNCH,
    REMOVE_ADS_ENABLED,
    SET_REMOVE_ADS_PRICE,
    RATE_US,
    RATE_US_INTERSTITIAL,
}
