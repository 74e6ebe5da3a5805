/*
 * Ad listener that fails a suspended native ad load by resuming its continuation with an exception
 * that carries the load error's message.
 */
package admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class NativeAdFailureListener(
    private val continuation: Continuation<NativeAd>
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        continuation.resumeWithException(Exception(error.message))
    }
}
