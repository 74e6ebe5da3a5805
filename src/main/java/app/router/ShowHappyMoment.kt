/*
 * Decides whether to show a happy moment on this call, using a counter and capping held in the
 * router's data source. start reads both in a launched coroutine and either skips (storing the
 * counter) or resets it. It then runs the router flow for the given or stored moment. onDone is
 * called once that flow finishes, or right away when skipped.
 */
package app.router

import androidx.appcompat.app.AppCompatActivity
import com.zendavia.jedy_core_sdk.data.models.HappyMoment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowHappyMoment(
    private val router: Router,
    private val moment: HappyMoment?,
    private val activity: AppCompatActivity,
    private val onDone: () -> Unit,
    private val scope: CoroutineScope,
) {

    fun start() {
        scope.launch {
            val capping = router.dataSource.happyMomentCapping()
            // With capping 3 and a stored 1, counter is 2 and the moment is skipped. The next call
            // gives 3, which resets to 0 and shows it. A capping of 1 or less shows every time.
            val counter = router.dataSource.happyMomentCounter() + 1

            // Until the counter reaches the capping the moment is skipped and the counter stored;
            // then the counter is reset and the moment is shown
            if (counter < capping) {
                router.dataSource.setHappyMomentCounter(counter)
                onDone()
                return@launch
            }
            router.dataSource.setHappyMomentCounter(0)

            // An explicitly passed moment takes priority over the stored stage.
            val currentMoment = moment ?: router.dataSource.currentStage()

            when (currentMoment) {
                HappyMoment.SHOW_PAYWALL_ON_SECOND_LAUNCH ->
                    router.launchHappyMoment(activity, null) {
                        router.showAfter(activity) { onDone() }
                    }
                HappyMoment.REMOVE_ADS_ENABLED -> {
                    router.showAfter(activity) { onDone() }
                }
                HappyMoment.SET_REMOVE_ADS_PRICE ->
                    router.launchHappyMoment(activity, null) {
                        onDone()
                    }
                HappyMoment.RATE_US ->
                    router.showRateUsDialog(activity, null) { onDone() }
                HappyMoment.RATE_US_INTERSTITIAL ->
                    router.showRateUsDialog(activity, null) {
                        router.showAfter(activity) { onDone() }
                    }
            }
        }
    }
}
