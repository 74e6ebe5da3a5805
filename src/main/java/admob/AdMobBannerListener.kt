package admob

import android.util.Log
import com.facebook.internal.d_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider

class AdMobBannerListener(val adProvider: AdMobAdProvider) :
    AdListener() {
    override fun onAdClicked() {
        d_2.i(adProvider.application.applicationContext)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Failures are only logged here; no new load is started.
        Log.e("AdMobProvider", "Failed to load banner add: ${error.message}")
    }
}
