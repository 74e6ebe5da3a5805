/*
 * Unless ads are disabled, inflates a progress bar into the activity's content view, or makes it
 * the whole content when that view is not a ViewGroup.
 */
package app.router

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import databinding.ProgressBarBinding

suspend fun addProgressBarToSplashActivity(router: Router, activity: Activity) {
    if (router.adProvider.awaitAdsDisabled()) return
    val progressBar = ProgressBarBinding
        .inflate(activity.layoutInflater)
        .root
    val content = activity.findViewById<View>(android.R.id.content)
    if (content is ViewGroup) {
        content.addView(progressBar)
    } else {
        activity.setContentView(progressBar)
    }
}
