/*
 * Keeps the tracker's fragment change listener pointed at the currently resumed fragment, passing
 * null on pause, and logs each resumed fragment as a screen view.
 */
package app.router

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import analytics.Analytics

internal class FragmentTagLifecycleCallbacks(
    private val activityLifecycleTracker: ActivityLifecycleTracker
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        activityLifecycleTracker.fragmentChangeListener.invoke(null)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        activityLifecycleTracker.fragmentChangeListener.invoke(f)

        val fragmentClass = f::class.java

        val displayName = activityLifecycleTracker.activityNames[fragmentClass]

        // Without an entry in activityNames, the simple class name is used for both arguments.
        val tag = displayName ?: f::class.java.simpleName

        Analytics.instance?.logScreenView(tag, f::class.java.simpleName)
    }
}
