/*
 * A thin typed view over SettingsStore. Each getter reads one ConfigKey at call time, so a stored
 * override takes effect on the next call without rebuilding this object. Strings come back raw,
 * the free status is parsed as an int, and the ad type is parsed into AdTypes. Other code reaches
 * the object through the static instance, which must be assigned before get() is called.
 */
package config

import android.app.Application
import com.zendavia.jedy_core_sdk.data.models.AdTypes
import com.zendavia.jedy_core_sdk.data.models.ConfigKey

/**
 * The SDK's settings object, created once in App.onCreate: the purchase manager reads its SKUs,
 * the ad provider its ad settings, the offer pages their layout suffixes.
 */
class CoreConfig(application: Application) {

    @JvmField
    val store = SettingsStore(application.applicationContext)

    // Purchases
    fun getSku(): String = store.getString(ConfigKey.SKU)

    fun getOneTimeSku(): String = store.getString(ConfigKey.ONE_TIME_SKU)

    fun fullPriceSku(): String = store.getString(ConfigKey.FULL_PRICE_SKU)

    // Ads
    /** -1 when no free status is set. */
    fun getFreeStatus(): Int = store.getInt(ConfigKey.FREE_STATUS, -1)

    /**
     * Throws IllegalArgumentException when the ad_type text names no AdTypes constant.
     */
    fun getAdType(): AdTypes = store.getEnum(ConfigKey.AD_TYPE)

    fun getBannerAdUnitId(): String = store.getString(ConfigKey.BANNER_AD_UNIT_ID)

    fun getPrimaryAdUnitId(): String = store.getString(ConfigKey.PRIMARY_AD_UNIT_ID)

    fun getFallbackAdUnitId(): String = store.getString(ConfigKey.FALLBACK_AD_UNIT_ID)

    // Offer pages: "" is the base layout, anything else names the zendavia_..._<suffix> variant.
    fun variantSuffix(): String = store.getString(ConfigKey.OFFER_PAGE_SUFFIX)

    fun oneTimeSuffix(): String = store.getString(ConfigKey.OFFER_ONE_TIME_SUFFIX)

    companion object Instance {
        @JvmField
        @Volatile
        var instance: CoreConfig? = null

        @JvmStatic
        fun get(): CoreConfig = instance
            ?: error("CoreConfig was not created. Please set CoreConfig.instance in your Application class")
    }
}
