/*
 * Mirrors the purchasing flag onto the offer page, showing the refresh indicator and disabling the
 * close and limited-version buttons while a purchase runs.
 */
package offerpage

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import kotlinx.coroutines.flow.FlowCollector

object OfferRefreshObserver {

    suspend fun observe(activity: OfferPageActivity) {
        // Never returns by itself; the binding ends when the calling coroutine is cancelled.
        activity.viewModel.purchasingFlow.collect(RefreshCollector(activity))
    }

    private class RefreshCollector(
        private val activity: OfferPageActivity
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            activity.swipeToRefresh.isRefreshing = value
            activity.closeButton.isEnabled = !value
            activity.tryLimitedVersionButton.isEnabled = !value
        }
    }
}
