/*
 * Collects fullPriceSkuDetails and, for each successful state, writes the text derived from its
 * SkuDetails into purchaseAmountText; invoke suspends for as long as collection runs.
 */
package offerpage

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

internal class AmountTextObserver(private val activity: OfferOneTimePageActivity) {
    suspend operator fun invoke() {
        activity.viewModel.fullPriceSkuDetails.collect(AmountTextCollector(activity))
    }

    private class AmountTextCollector<T>(val activity: OfferOneTimePageActivity) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A non-PurchaseState value throws ClassCastException and ends collection.
            value as PurchaseState<*>
            // Writes the same text view as AmountObserver, which stops writing once fullPriceSkuDetails
            // is a success.
            if(value is PurchaseState.PurchaseSuccess<*>) {
                // Success data must be SkuDetails, or the cast throws.
                activity.purchaseAmountText.text = (value.data as SkuDetails).a()
            }
        }
    }
}
