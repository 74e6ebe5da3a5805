/*
 * Parsed case-insensitively from the ad_type setting by SettingsStore.getEnum.
 */
package com.zendavia.jedy_core_sdk.data.models

/** The ad type the SDK settings enable; only BANNER turns banners on. */
enum class AdTypes {
    BANNER,
    NATIVE,
}
