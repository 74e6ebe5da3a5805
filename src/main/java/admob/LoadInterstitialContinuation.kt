package admob

import androidx.lifecycle.r_2
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
class LoadInterstitialContinuation(
    val provider: AdMobAdProvider,
    continuation: Continuation<LoadInterstitialContinuation>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var adProvider: AdMobAdProvider? = null
    var owner: r_2? = null
    /**
     * Reading this before invokeSuspend has run throws UninitializedPropertyAccessException.
     */
    lateinit var result: Any
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, so loadInterstitial can tell a resumed call
        // apart from a fresh one.
        label = label or Int.MIN_VALUE
        return AdMobAdProvider.loadInterstitial(provider, null, this)
    }
}
