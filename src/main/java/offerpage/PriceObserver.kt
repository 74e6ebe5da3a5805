/*
 * Collects oneTimeSkuDetails and writes the text derived from each successful state's SkuDetails
 * into purchaseAmountOneTimeText, a view apart from the one the full-price and subscription
 * observers share. Non-success states leave the text as it was.
 */
package offerpage

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

internal class PriceObserver(private val activity: OfferOneTimePageActivity) {

    suspend operator fun invoke() {
        activity.viewModel.oneTimeSkuDetails.collect(PriceCollector(activity))
    }

    private class PriceCollector<T>(val activity: OfferOneTimePageActivity) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // oneTimeSkuDetails must emit only PurchaseState; any other value throws ClassCastException
            // and ends collection.
            value as PurchaseState<*>

            if(value is PurchaseState.PurchaseSuccess<*>) {
                // Success data that is not SkuDetails throws ClassCastException.
                activity.purchaseAmountOneTimeText.text = (value.data as SkuDetails).a()
            }
        }
    }
}
