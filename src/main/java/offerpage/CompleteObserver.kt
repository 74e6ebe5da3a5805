package offerpage

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

internal class CompleteObserver(private val activity: OfferOneTimePageActivity) {

    suspend operator fun invoke() {
        activity.viewModel.refreshEventsFlow.collect(CompleteCollector(activity))
    }

    private class CompleteCollector<T>(val activity: OfferOneTimePageActivity) : FlowCollector<T> {
        /**
         * Each refresh event (the countdown's end) closes the page; the Unit payload carries no
         * data.
         */
        override suspend fun emit(value: T) {
            value as Unit
            activity.closePage()
        }
    }
}
