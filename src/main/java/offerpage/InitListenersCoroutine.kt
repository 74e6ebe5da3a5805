package offerpage

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import router.Router

/**
 * Suspends on the router's data source of this activity
 */
suspend fun OfferPageActivity.initListeners() {
    // Suspends for as long as awaitNavigation does, so run it in its own coroutine.
    Router.get(this).dataSource.awaitNavigation()
}
