/*
 * Each constant pairs the preference key an override is stored under with the string resource used
 * when no override exists; SettingsStore.getString reads the key first and falls back to the
 * resource. Every value is kept as text and parsed by typed accessors, so a constant's resource
 * must hold text its reader can parse.
 */
package com.zendavia.jedy_core_sdk.data.models

import androidx.annotation.StringRes
import com.raltevo.englishtogujaratitranslation.R

/**
 * The SDK settings: key is the name a stored override uses, defaultRes the value shipped in
 * res/values/jedy_sdk_settings.xml.
 */
enum class ConfigKey(val key: String, @StringRes val defaultRes: Int) {
    AD_PROVIDER("ad_provider", R.string.jedy_sdk_ad_provider),
    /**
     * Parsed into AdTypes by getEnum, which throws if the trimmed, upper-cased text names no
     * constant.
     */
    AD_TYPE("ad_type", R.string.jedy_sdk_ad_type),
    /**
     * Read with getInt, falling back to -1 when the text is not an integer.
     */
    FREE_STATUS("free_status", R.string.jedy_sdk_free_status),
    BANNER_AD_UNIT_ID("banner_ad_unit_id", R.string.jedy_sdk_banner_ad_unit_id),
    PRIMARY_AD_UNIT_ID("primary_ad_unit_id", R.string.jedy_sdk_primary_ad_unit_id),
    FALLBACK_AD_UNIT_ID("fallback_ad_unit_id", R.string.jedy_sdk_fallback_ad_unit_id),
    SKU("sku", R.string.jedy_sdk_sku),
    ONE_TIME_SKU("one_time_sku", R.string.jedy_sdk_one_time_sku),
    FULL_PRICE_SKU("full_price_sku", R.string.jedy_sdk_full_price_sku),
    EXIT_MODE("exit_mode", R.string.jedy_sdk_exit_mode),
    RATE_US_MODE("rate_us_mode", R.string.jedy_sdk_rate_us_mode),
    RATE_US_EMAIL("rate_us_email", R.string.jedy_sdk_rate_us_email),
    PRIVACY_POLICY_URL("privacy_policy_url", R.string.jedy_sdk_privacy_policy_url),
    HAPPY_MOMENT_CAPPING("happy_moment_capping", R.string.jedy_sdk_happy_moment_capping),
    HAPPY_MOMENT_STAGE("happy_moment_stage", R.string.jedy_sdk_happy_moment_stage),
    OFFER_ON_START("offer_on_start", R.string.jedy_sdk_offer_on_start),
    RESUME_OFFER_ENABLED("resume_offer_enabled", R.string.jedy_sdk_resume_offer_enabled),
    OFFER_PAGE_SUFFIX("offer_page_suffix", R.string.jedy_sdk_offer_page_suffix),
    OFFER_ONE_TIME_SUFFIX("offer_one_time_suffix", R.string.jedy_sdk_offer_one_time_suffix),
    MAIN_ACTIVITY("main_activity", R.string.jedy_sdk_main_activity),
}
