/*
 * Adapts a plain lambda to ConnectivityManager's callback, calling it on every onAvailable and
 * ignoring the network passed.
 */
package network

import android.net.ConnectivityManager
import android.net.Network

/** Runs the action each time a matching network becomes available. */
class NetworkAvailableCallback(
    private val action: () -> Unit
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        action()
    }
}
