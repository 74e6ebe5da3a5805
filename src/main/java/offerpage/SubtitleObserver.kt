package offerpage

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

internal class SubtitleObserver(private val activity: OfferOneTimePageActivity) {

    suspend operator fun invoke() {
        activity.viewModel.countdownFlow.collect(SubtitleCollector(activity))
    }

    private class SubtitleCollector<T>(val activity: OfferOneTimePageActivity) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each countdown string replaces the subtitle as is; null (no countdown yet) clears it,
            // and a non-String value throws ClassCastException.
            value as String?
            activity.headerSubtitleText.text = value
        }
    }
}
