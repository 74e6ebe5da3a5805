/*
 * Feeds activity lifecycle events to the router, analytics and the two reference callbacks.
 * Creation and start each pass the activity to onActivityChange. Creation also queues the router's
 * back-press setup, and an interstitial launch when the intent's router extra is true. Start
 * registers the fragment callbacks and logs a screen view, and stop unregisters them. Resume, stop
 * and destroy clear the current fragment by passing null.
 */
package app.router

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

internal class ActivityLifecycleTracker(
    internal val activityNames: Map<Class<*>, String>,
    private val onActivityChange: (Activity) -> Unit,
    internal val fragmentChangeListener: (Fragment?) -> Unit,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityChange(activity)
        val router = Router.getInstance(activity)
        if (activity is AppCompatActivity) {
            // This waits until the lifecycle reaches CREATED and runs in the activity's own scope,
            // so it is cancelled when that activity is destroyed.
            activity.lifecycleScope.launchWhenCreated { router.addBackPressedCallback(activity) }
        }
        if (activity is AppCompatActivity && activity.intent.getBooleanExtra(
                router.intentExtraKey,
                false
            )
        ) {
            activity.lifecycleScope.launchWhenCreated { launchInterstitial(router, activity) }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        onActivityChange(activity)
        if (activity is AppCompatActivity) {
            // Passing false makes this non-recursive, so only fragments of this manager are
            // reported, not nested child fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                fragmentCallbacks,
                false
            )
        }
        // An unmapped class falls back to its simple name, so an unmapped MainActivity logs as
        // "MainActivity".
        val screenName = activityNames[activity::class.java] ?: activity::class.java.simpleName
        Analytics.instance?.logScreenView(screenName, activity::class.java.simpleName)
    }

    override fun onActivityResumed(activity: Activity) {
        fragmentChangeListener(null)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        fragmentChangeListener(null)
        if (activity is AppCompatActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        fragmentChangeListener(null)
    }

    private val fragmentCallbacks = FragmentTagLifecycleCallbacks(this)
}
