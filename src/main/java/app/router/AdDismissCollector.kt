/*
 * Reacts to the first interstitial dismissal by running the pending navigation, then cancelling
 * the observation scope, which also ends this dismissal collection.
 */
package app.router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class AdDismissCollector(
    private val onDone: suspend () -> Unit,
    private val scope: CoroutineScope
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // Navigation precedes cancel so it is not interrupted by it.
        onDone()
        // Stops the interstitial observation once the ad was dismissed
        scope.cancel()
    }
}
