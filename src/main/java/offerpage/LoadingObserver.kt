/*
 * Collects purchasePendingFlow and, while a purchase is pending, shows the refresh spinner and
 * disables the close button; false reverses both.
 */
package offerpage

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingObserver(
    private val activity: OfferOneTimePageActivity
) {
    suspend operator fun invoke() {

        activity.viewModel.purchasePendingFlow.collect(LoadingCollector(activity))
    }

    private class LoadingCollector<T>(val activity: OfferOneTimePageActivity) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as Boolean

            activity.swipeToRefresh.isRefreshing = value
            // Tracks the inverse of the spinner, so this button cannot close the page
            // mid-purchase.
            activity.closeButton.isEnabled = !value
        }
    }
}
