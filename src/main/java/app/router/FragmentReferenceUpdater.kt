/*
 * Stores the given fragment in SdkState as a weak reference; null clears it.
 */
package app.router

import androidx.fragment.app.Fragment
import sdk.SdkState
import java.lang.ref.WeakReference

object FragmentReferenceUpdater : (Fragment?) -> Unit {
    override fun invoke(fragment: Fragment?) {
        SdkState.currentFragment = fragment?.let(::WeakReference)
    }
}
