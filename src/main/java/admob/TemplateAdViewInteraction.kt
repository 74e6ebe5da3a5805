/*
 * Feeds native ads from the provider's native-ad state into a template view for as long as the
 * launching coroutine lives.
 */
package admob

import com.google.android.ads.nativetemplates.TemplateView
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Puts each loaded native ad into the template view; other states leave the view as it is.
 */
class TemplateAdViewInteraction(
    private val provider: AdMobAdProvider,
    private val templateView: TemplateView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a state flow does not return on its own, so this runs until its coroutine is
        // cancelled.
        provider.nativeAdState.collect { state ->
            if (state is PurchaseState.PurchaseSuccess) {
                templateView.setNativeAd(state.data)
            }
        }
    }
}
