/*
 * Marks the rate-us dialog as shown in the router's data source, inside the caller's coroutine
 * scope.
 */
package app.router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RateUsDialogShown(
    private val router: Router,
) {
    fun start(scope: CoroutineScope) {
        scope.launch {
            router.dataSource.markRateUsDialogShown()
        }
    }
}
