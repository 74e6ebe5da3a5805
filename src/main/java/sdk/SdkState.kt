/*
 * Gathers static entry points that Java callers can reach without the router. The current activity
 * and fragment are held weakly, so this object never keeps either alive. Its two calls forward to
 * the Router singleton for the given context.
 */
package sdk

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.router.Router
import app.router.ShowHappyMoment
import com.zendavia.jedy_core_sdk.data.models.HappyMoment
import java.lang.ref.WeakReference

/**
 * The SDK's static holder: it keeps the current activity and fragment, skips the next resume offer,
 * and shows happy moments.
 */
object SdkState {

    /** Reset by App.onCreate; nothing reads it. */
    @JvmField
    var c: Boolean = false

    /** The current activity (set on create and start). */
    @JvmField
    var currentActivity: WeakReference<Activity>? = null

    /** The current fragment (set on resume, cleared on pause). */
    @JvmField
    var currentFragment: WeakReference<Fragment>? = null

    /** The user is leaving the app on purpose (store, mail, ad): the next resume shows no offer. */
    @JvmStatic
    fun skipNextResumeOffer(context: Context) {
        // Only sets the flag; nothing is shown or skipped here.
        Router.getInstance(context).skipNextResumeOffer = true
    }

    /** Shows the happy moment (capped by the settings), then calls onDone. */
    @JvmStatic
    fun showHappyMoment(activity: AppCompatActivity, moment: HappyMoment?, onDone: () -> Unit) {
        // The activity's lifecycleScope bounds the work, so it is cancelled if the activity is
        // destroyed first.
        ShowHappyMoment(Router.getInstance(activity), moment, activity, onDone, activity.lifecycleScope).start()
    }
}
