/*
 * Forwards the owner's resume, pause and destroy events to the wrapped AdView, so the banner
 * follows the lifecycle it is registered with.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView

class AdViewLifecycleObserver(
    private val view: AdView
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        view.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        view.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        view.destroy()
    }
}
