/*
 * Collects purchaseState and, for each successful state, swaps the purchase button for its
 * progress indicator while the status is PENDING, and closes the page on PURCHASED. Non-success
 * states change no views.
 */
package offerpage

import android.view.View
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseStateObserver(
    private val activity: OfferOneTimePageActivity
) {
    suspend operator fun invoke() {

        activity.viewModel.purchaseState.collect(
            PurchaseStateCollector(activity)
        )
    }

    private class PurchaseStateCollector<T>(val activity: OfferOneTimePageActivity) : FlowCollector<T> {
        override suspend fun emit(value: T) {

            value as PurchaseState<*>

            if(value is PurchaseState.PurchaseSuccess<*>) {

                // INVISIBLE rather than GONE keeps the button's space in the layout while the
                // progress indicator shows.
                activity.purchaseButton.visibility = if(value.data == PurchaseStatus.PENDING) {
                    View.INVISIBLE
                } else View.VISIBLE
                // Any other status, PURCHASED included, restores the button and hides the progress
                // with GONE before any close.
                activity.purchaseButtonProgress.visibility = if(value.data == PurchaseStatus.PENDING) {
                    View.VISIBLE
                } else View.GONE

                // Only PURCHASED closes the page.
                if(value.data == PurchaseStatus.PURCHASED) {
                    activity.closePage()
                }
            }
        }
    }
}
