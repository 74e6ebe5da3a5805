/*
 * Keeps the offer page's purchase button in step with the view model's purchase status, and closes
 * the page once the purchase completes. Every PurchaseSuccess emission sets both views from its
 * status, so the latest status always decides what is shown.
 */
package offerpage

import android.view.View
import com.zendavia.jedy_core_sdk.data.models.PurchaseState.PurchaseSuccess
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity

/**
 * Observe billing and purchase flow. Handle purchase events
 */
suspend fun OfferPageActivity.observePurchaseStatus() {
    // collect does not return while the flow is active. This function suspends until the flow
    // completes or the caller is cancelled.
    viewModel.purchaseStatus.collect {
        // Other purchase states leave the button, the bar and the page as they were.
        when (it) {
            is PurchaseSuccess -> {
                val purchaseState = it.data

                // While PENDING, the button stays in the layout but is hidden, and the progress
                // bar shows in its place.
                purchaseButton.visibility =
                    when (purchaseState) {
                        PurchaseStatus.PENDING -> View.INVISIBLE
                        else -> View.VISIBLE
                    }

                // Any status other than PENDING removes the bar from the layout, so a PENDING
                // followed by PURCHASED or any other status restores the button.
                purchaseButtonProgress.visibility =
                    when (purchaseState) {
                        PurchaseStatus.PENDING -> View.VISIBLE
                        else -> View.GONE
                    }

                when (purchaseState) {
                    // The page closes on every PURCHASED emission.
                    PurchaseStatus.PURCHASED -> {
                        closePage()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
