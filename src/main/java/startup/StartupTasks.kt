/*
 * Wires up the SDK at process start and then watches the process lifecycle. The first process
 * start only marks the launch, and every later start runs the resume task through the router.
 * start must run before anything calls JedyAppsSDK.getInstance.
 */
package startup

import analytics.Analytics
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.router.Router
import app.tasks.ActionTask
import sdk.JedyAppsSDK

/**
 * What App.onCreate starts after the ad provider: the SDK singleton, the analytics tracker, and
 * the resume check run each time the app comes back to the foreground.
 */
class StartupTasks private constructor(private val application: Application) : DefaultLifecycleObserver {

    /**
     * Kept only in memory, so a new process always starts as not launched.
     */
    private var launched = false

    // ON_START of the process: the first one is the launch, each later one a return to the foreground,
    // where ActionTask runs the resume check over the main activity.
    override fun onStart(owner: LifecycleOwner) {
        if (!launched) {
            launched = true
            return
        }
        ActionTask(2, Router.getInstance(application)).run()
    }

    companion object {
        /** Must run on the main thread (ProcessLifecycleOwner). */
        @JvmStatic
        fun start(application: Application) {
            // Comes first, so that code calling JedyAppsSDK.getInstance from here on finds the
            // instance.
            JedyAppsSDK.init(application)
            Analytics.instance = Analytics(application)
            ProcessLifecycleOwner.get().lifecycle.addObserver(StartupTasks(application))
        }
    }
}
