package offerpage

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

internal class AmountObserver(private val activity: OfferOneTimePageActivity) {

    suspend operator fun invoke() {
        activity.viewModel.skuDetails.collect(AmountCollector(activity))
    }

    private class AmountCollector<T>(val activity: OfferOneTimePageActivity) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // skuDetails must emit only PurchaseState, and a success must carry SkuDetails.
            value as PurchaseState<*>
            if(value is PurchaseState.PurchaseSuccess<*>) {
                // a successful fullPriceSkuDetails sets the amount text instead
                if(activity.viewModel.fullPriceSkuDetails.value !is PurchaseState.PurchaseSuccess) {
                    // This text view is shared with AmountTextObserver, so a subscription update
                    // never overwrites the fullPriceSkuDetails text.
                    activity.purchaseAmountText.text = (value.data as SkuDetails).a()
                }
            }
        }
    }
}
