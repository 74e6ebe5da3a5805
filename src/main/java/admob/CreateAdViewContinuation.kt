package admob

import com.google.android.gms.ads.AdView
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import android.view.ViewGroup
import kotlin.Result

@Suppress("UNCHECKED_CAST")
class CreateAdViewContinuation(
    val provider: AdMobAdProvider,
    continuation: Continuation<CreateAdViewContinuation>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var adProvider: AdMobAdProvider? = null
    var container: ViewGroup? = null
    var adView: AdView? = null
    var createdAdView: AdView? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the low bits of label, so createAdView can tell this
        // resumed call apart from a fresh one.
        label = label or Int.MIN_VALUE
        // The container is passed as null; this object is passed as the continuation.
        return AdMobAdProvider.createAdView(provider, null, this)
    }
}
