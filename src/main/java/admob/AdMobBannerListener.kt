/*
 * Handles banner ad callbacks for an AdMobAdProvider: clicks change how SdkState treats the next
 * resume offer, and load failures are only logged.
 */
package admob

import android.util.Log
import sdk.SdkState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider

class AdMobBannerListener(val adProvider: AdMobAdProvider) :
    AdListener() {
    override fun onAdClicked() {
        // Passes the application-wide context, not one tied to an activity.
        SdkState.skipNextResumeOffer(adProvider.application.applicationContext)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("AdMobProvider", "Failed to load banner add: ${error.message}")
    }
}
