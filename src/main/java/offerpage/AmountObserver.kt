package offerpage

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

internal class AmountObserver(private val activity: OfferOneTimePageActivity) {

    suspend operator fun invoke() {
        activity.viewModel.subscriptionState.collect(AmountCollector(activity))
    }

    private class AmountCollector<T>(val activity: OfferOneTimePageActivity) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // subscriptionState must emit only PurchaseState, and a success must carry SkuDetails.
            value as PurchaseState<*>
            if(value is PurchaseState.PurchaseSuccess<*>) {
                // a successful initialState sets the amount text instead
                if(activity.viewModel.initialState.value !is PurchaseState.PurchaseSuccess) {
                    // This text view is shared with AmountTextObserver, so a subscription update
                    // never overwrites the initialState text.
                    activity.purchaseAmountText.text = (value.data as SkuDetails).price
                }
            }
        }
    }
}
