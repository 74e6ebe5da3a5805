package app.router

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.core.l1_2
import features.FeatureListFactory
import kotlinx.coroutines.CoroutineScope

class AppResumeCheckLambda(
    private val router: Router,
    private val context: Context,
    private val activity: Activity,
) {

    suspend fun invoke(scope: CoroutineScope) {
        val featureName = FeatureListFactory.getFeatureName(activity)
        val launchActivityName = router.getLaunchActivityName(context)

        // No offer is shown when the resumed feature is the launch activity itself.
        if (launchActivityName == featureName) return

        // While the resume offer is disabled, skipNextResumeOffer is left untouched.
        if (router.offerSettings.isResumeOfferEnabled()) {
            // The flag suppresses the offer for a single resume
            if (router.skipNextResumeOffer) {
                router.skipNextResumeOffer = false
                return
            }
            // Throws ClassCastException if the activity is not an AppCompatActivity.
            l1_2.m(activity as AppCompatActivity).d(
                ResumeOfferPageLambda(
                    activity as AppCompatActivity,
                    router,
                    null,
                    false
                )
            )
        }
    }
}
