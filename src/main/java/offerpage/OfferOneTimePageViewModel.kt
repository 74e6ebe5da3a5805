/*
 * Wraps the purchase manager's flows as eagerly started state flows, counts down to the offer
 * timer's refresh time, and enables the purchase button only when nothing is bought or pending.
 * Two init coroutines in viewModelScope run for the view model's lifetime: one updates the
 * countdown text each second and then sends one refresh event, the other logs an analytics event
 * for each successful one-time SKU value. Construction throws if the purchase manager has no
 * instance.
 */
package offerpage

import analytics.Analytics
import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.PurchaseState.PurchaseSuccess
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import timer.OfferTimer

class OfferOneTimePageViewModel : ViewModel() {

    //region CountdownTimer

    private val countdownText = MutableStateFlow<String?>(null)
    val countdownFlow = countdownText.asStateFlow()

    /**
     * Has no replay, so a collector that subscribes after the emit never sees the refresh event.
     */
    private val refreshEvents = MutableSharedFlow<Unit>()
    val refreshEventsFlow = refreshEvents.asSharedFlow()

    //endregion

    val purchaseState =
        InAppPurchaseManager.purchaseStatusFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, PurchaseState.Loading)

    val oneTimeSkuDetails =
        InAppPurchaseManager.oneTimeSkuFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, PurchaseState.Loading)

    val skuDetails =
        InAppPurchaseManager.skuFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, PurchaseState.Loading)

    /**
     * Throws while the view model is being built if InAppPurchaseManager.instance is null.
     */
    val fullPriceSkuDetails =
        (InAppPurchaseManager.instance?.fullPriceSkuFlow
            ?: throw IllegalStateException("InAppPurchaseManager was not initialized"))
            .stateIn(viewModelScope, SharingStarted.Eagerly, PurchaseState.Loading)

    //region Purchase

    val purchasePending = MutableStateFlow(false)
    val purchasePendingFlow = purchasePending.asStateFlow()

    val purchaseBtnEnabled =
        combine(
            purchaseState,
            purchasePendingFlow
        ) { purchaseState, purchasePending ->
            when (purchaseState.status) {
                // Loading and every status other than NOT_PURCHASED keep the button disabled.
                PurchaseStatus.NOT_PURCHASED -> !purchasePending
                else -> false
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    //endregion

    init {
        viewModelScope.launch {
            val refreshTime = OfferTimer.getInstance().getRefreshTime()
            var currentTime = LocalDateTime.now()
            // The time advances by its own count, not by re-reading the clock. For example, with
            // now at 10:00:00 and refresh at 10:00:05, five ticks show 00:04 down to 00:00, and
            // then the loop ends. If the refresh time is not in the future, the text stays null
            // and the refresh event is sent at once.
            while (currentTime.isBefore(refreshTime)) {
                currentTime = currentTime.plusSeconds(1L)
                val duration = Duration.between(currentTime, refreshTime)
                // remaining time in milliseconds, formatted as whole seconds
                countdownText.value =
                    DateUtils.formatElapsedTime(duration.toMillis() / 1000L)
                delay(1000)
            }

            refreshEvents.emit(Unit)
        }
    }

    init {
        viewModelScope.launch {
            // A StateFlow skips values equal to the last one, so the same success is logged only
            // once in a row.
            oneTimeSkuDetails.collect {
                if (it is PurchaseSuccess) {
                    val productId = it.data.sku
                    // With no Analytics instance, Analytics.notInitialized() runs instead of logging.
                    Analytics.instance?.let { analytics ->
                        analytics.scope.launch {
                            // Runs in the analytics scope, so cancelling viewModelScope does not
                            // stop an event that has already started.
                            analytics.logEvent("offer_onetime_show_page", "product_id", productId)
                        }
                    } ?: Analytics.notInitialized()
                }
            }
        }
    }

}
