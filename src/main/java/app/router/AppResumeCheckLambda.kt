package app.router

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

class AppResumeCheckLambda(
    private val router: Router,
    private val context: Context,
    private val activity: Activity,
) {

    suspend fun invoke(scope: CoroutineScope) {
        val activityClassName = activity.javaClass.name
        val launchActivityName = router.getLaunchActivityName(context)

        // No offer is shown when the resumed activity is the launch activity itself.
        if (launchActivityName == activityClassName) return

        // While the resume offer is disabled, skipNextResumeOffer is left untouched.
        if (router.offerSettings.isResumeOfferEnabled()) {
            // The flag suppresses the offer for a single resume
            if (router.skipNextResumeOffer) {
                router.skipNextResumeOffer = false
                return
            }
            // Throws ClassCastException if the activity is not an AppCompatActivity.
            (activity as AppCompatActivity).lifecycleScope.launchWhenCreated {
                OfferPageLambda(
                    {},
                    router,
                    activity,
                    false
                ).invoke(this)
            }
        }
    }
}
