/*
 * Binds the offer page's purchase button to purchaseBtnEnabled, enabling it exactly while that
 * flow holds true.
 */
package offerpage

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import kotlinx.coroutines.flow.FlowCollector

object OfferPurchaseObserver {

    suspend fun observe(activity: OfferPageActivity) {
        // Suspends for as long as the caller's coroutine lives.
        activity.viewModel.purchaseBtnEnabled.collect(PurchaseButtonCollector(activity))
    }

    private class PurchaseButtonCollector(
        private val activity: OfferPageActivity
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            activity.purchaseButton.isEnabled = value
        }
    }
}
