/*
 * Holds the single process-wide ad provider that the banner, router and interstitial code read.
 */
package ads

import android.app.Application
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import config.CoreConfig

/**
 * Holds the ad provider chosen at start-up. Java sets it as a static field
 * (AdManager.provider = new AdMobAdProvider(app, config)) or through init.
 */
object AdManager {
    /**
     * Null until set; readers of it log or throw the not-initialized message while it is still
     * null.
     */
    @JvmField
    var provider: BaseAdProvider? = null

    /** AdMob is the only provider; it must be created on the main thread. */
    @JvmStatic
    fun init(application: Application, config: CoreConfig) {
        provider = AdMobAdProvider(application, config)
    }
}
