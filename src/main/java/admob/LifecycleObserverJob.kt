/*
 * Collects the premium status flow. On a PREMIUM value it removes the given observer from the
 * owner's lifecycle and cancels the supplied scope. Collection runs in the invoking coroutine, so
 * invoke stays suspended for as long as the flow is being collected.
 */
package admob

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import com.zendavia.jedy_core_sdk.data.models.UserStatus
import datasource.DataSourceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class LifecycleObserverJob(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: DefaultLifecycleObserver
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DataSourceManager.getInstance().premiumStatusFlow()
            .collect(PremiumStatusCollector(lifecycleOwner, observer, scope))
    }

    private class PremiumStatusCollector(
        private val lifecycleOwner: LifecycleOwner,
        private val observer: DefaultLifecycleObserver,
        private val scope: CoroutineScope
    ) : FlowCollector<UserStatus> {

        // Premium users see no ads, so the observer and this scope are no longer needed
        override suspend fun emit(value: UserStatus) {
            if (value == UserStatus.PREMIUM) {
                lifecycleOwner.lifecycle.removeObserver(observer)
                // Any status other than PREMIUM is ignored. If the collecting coroutine runs in
                // this scope, cancelling the scope also stops this collection.
                scope.cancel()
            }
        }
    }
}
