/*
 * Mirrors each Boolean from purchaseBtnEnabled onto purchaseButton.isEnabled; invoke suspends for
 * as long as collection runs.
 */
package offerpage

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

class ButtonEnabledObserver (
    private val activity: OfferOneTimePageActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.purchaseBtnEnabled.collect(
            ButtonEnabledCollector(activity)
        )
    }

    private class ButtonEnabledCollector<T>(val activity: OfferOneTimePageActivity) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A non-Boolean value throws ClassCastException and stops collection.
            value as Boolean
            activity.purchaseButton.isEnabled = value
        }
    }
}
