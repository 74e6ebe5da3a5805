package app.router

import androidx.fragment.app.Fragment
import com.facebook.internal.d_2
import java.lang.ref.WeakReference

object FragmentReferenceUpdater : (Fragment?) -> Unit {
    override fun invoke(fragment: Fragment?) {
        // A null fragment clears the reference instead of wrapping null.
        d_2.e = fragment?.let(::WeakReference)
    }
}
