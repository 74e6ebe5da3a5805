/*
 * Connects the Mobile Ads initialization callback to a suspended coroutine. On completion, each
 * adapter's status is logged on its own line, then the waiting continuation is resumed with the
 * full status.
 */
package admob

import android.util.Log
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InitializationListener(
    val continuation: Continuation<InitializationStatus>
) : OnInitializationCompleteListener {


    /**
     * Formats one adapter entry as name, description, initialization state and latency, all on one
     * line.
     */
    object AdapterStatusFormatter : (Map.Entry<String, AdapterStatus>) -> CharSequence {
        override fun invoke(mapEntry: Map.Entry<String, AdapterStatus>): String {
            val adapter = mapEntry.key
            val adapterStatus = mapEntry.value
            return "$adapter - ${adapterStatus.description} ${adapterStatus.initializationState}, latency: ${adapterStatus.latency}"
        }
    }

    override fun onInitializationComplete(
        initializationStatus: InitializationStatus
    ) {
        val entries = initializationStatus.adapterStatusMap.entries.joinToString(
            "\n",
            transform = AdapterStatusFormatter
        )
        Log.d("AdMobProvider", "initAdMob $entries")
        // Resuming a continuation a second time throws IllegalStateException, so this callback
        // must arrive only once per continuation.
        continuation.resume(initializationStatus)
    }
}
