package app.router

import android.app.Activity
import com.facebook.internal.d_2
import java.lang.ref.WeakReference

object ActivityReferenceUpdater : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Held weakly so this reference never keeps a destroyed activity alive.
        d_2.d = WeakReference(activity)
    }
}
