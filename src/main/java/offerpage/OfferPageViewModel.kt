/*
 * Exposes in-app purchase state from InAppPurchaseManager to the offer page as StateFlows held in
 * viewModelScope, together with a local purchasing flag. The purchase status and that flag are
 * combined into purchaseBtnEnabled. The init block also watches product details and logs an
 * analytics event whenever a successful details value arrives.
 */
package offerpage

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class OfferPageViewModel : ViewModel() {

    /**
     * Eagerly starts collecting as soon as the view model is built and keeps the latest value even
     * with no subscribers; it reads Loading until the manager emits.
     */
    val purchaseStatus: StateFlow<PurchaseState<PurchaseStatus>> =
        InAppPurchaseManager
            .purchaseStatusFlow
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = PurchaseState.Loading
            )

    val skuDetails: StateFlow<PurchaseState<SkuDetails>> =
        InAppPurchaseManager
            .skuFlow
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = PurchaseState.Loading
            )

    /**
     * Starts false and is not set anywhere in this class; purchasingFlow below is its read-only
     * view.
     */
    val purchasingState =
        MutableStateFlow(false)

    val purchasingFlow: StateFlow<Boolean> =
        purchasingState.asStateFlow()

    // Purchasing is possible only for a product not bought yet and while no purchase is running
    val purchaseBtnEnabled: StateFlow<Boolean> =
        purchaseStatus
            .combine(purchasingFlow) { state, purchasing ->

                val status = state.status

                // For example, status NOT_PURCHASED with purchasing false gives true; any other
                // status, or a purchase in progress, gives false.
                val enabled =
                    status == PurchaseStatus.NOT_PURCHASED &&
                            !purchasing

                return@combine enabled
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false
            )

    /**
     * Collecting a StateFlow never completes, so this coroutine runs until viewModelScope is
     * cancelled when the view model is cleared.
     */
    init {

        viewModelScope.launch {
            skuDetails.collect(SkuTracker)
        }
    }

    private object SkuTracker :
        FlowCollector<PurchaseState<SkuDetails>> {

        override suspend fun emit(value: PurchaseState<SkuDetails>) {

            // Loading and other states are ignored, and StateFlow drops equal consecutive values,
            // so an unchanged success value is not logged twice in a row.
            if (value is PurchaseState.PurchaseSuccess) {

                val sku =
                    value.data.sku

                // When Analytics.instance is null, the event is not logged and notInitialized is
                // called instead.
                Analytics.instance?.let {
                    it.logEvent(
                        "offer_show_page",
                        "product_id",
                        sku
                    )
                } ?: Analytics.notInitialized()
            }
        }
    }
}
