/*
 * Turns the callback-based InterstitialAd.load into a suspending call that returns the loaded ad
 * or throws. The nested callback resumes the suspended coroutine with the ad on success, or with
 * an exception built from the load error on failure.
 */
package admob

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class InterstitialRequestJob(
    private val context: Context,
    private val adUnitId: String
) : suspend (CoroutineScope) -> InterstitialAd {

    override suspend fun invoke(scope: CoroutineScope): InterstitialAd {
        // scope.run only supplies a receiver. suspendCoroutine is not cancellable, so cancelling
        // the caller does not end the wait for a pending load.
        return scope.run {
            suspendCoroutine { continuation ->
                InterstitialAd.load(
                    context,
                    adUnitId,
                    AdRequest.Builder().build(),
                    InterstitialLoadCallback(continuation)
                )
            }
        }
    }

    private class InterstitialLoadCallback(
        private val continuation: Continuation<InterstitialAd>
    ) : InterstitialAdLoadCallback() {

        override fun onAdLoaded(ad: InterstitialAd) {
            continuation.resume(ad)
        }

        override fun onAdFailedToLoad(e: LoadAdError) {
            // Only the error message is kept; the LoadAdError code and domain are not passed on to
            // the caller.
            continuation.resumeWithException(Exception(e.message))
        }
    }
}
