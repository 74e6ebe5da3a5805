/*
 * Suspending job that, when invoked, emits a single Unit on the provider's
 * interstitialClosedEvents stream.
 */
package admob

import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import kotlinx.coroutines.CoroutineScope

class InterstitialCloseJob(
    private val provider: AdMobAdProvider
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        provider.interstitialClosedEvents.emit(Unit)
    }
}
