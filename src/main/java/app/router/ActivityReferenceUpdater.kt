/*
 * Records each passed activity in SdkState as a weak reference, which does not keep it alive.
 */
package app.router

import android.app.Activity
import sdk.SdkState
import java.lang.ref.WeakReference

object ActivityReferenceUpdater : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        SdkState.currentActivity = WeakReference(activity)
    }
}
