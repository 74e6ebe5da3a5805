/*
 * Resumes a suspended native ad load with the ad once AdLoader delivers it.
 */
package admob

import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NativeAdLoadedListener(
    private val continuation: Continuation<NativeAd>
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        continuation.resume(ad)
    }
}
