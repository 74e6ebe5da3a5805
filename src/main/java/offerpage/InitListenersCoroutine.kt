package offerpage

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import app.router.Router
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends on the router's data source of this activity
 */
suspend fun OfferPageActivity.initListeners() {
    // Suspends for as long as awaitNavigation does, so run it in its own coroutine.
    Router.getInstance(this).dataSource.awaitNavigation()
}

/**
 * [initListeners] as a block Java can launch, e.g. with `lifecycleScope.launchWhenStarted(...)`.
 */
class InitListenersCoroutine(
    private val activity: OfferPageActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.initListeners()
    }
}
