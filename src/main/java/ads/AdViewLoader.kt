/*
 * Turns the SDK ad view's attributes into banner params and runs the banner job with them. The job
 * is bound to the lifecycle owner found behind the view's context, which ownerOf finds by walking
 * the context wrappers.
 */
package ads

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import admob.CreateAndShowBannerJob
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import kotlinx.coroutines.CoroutineScope
import params.BaseAdParams

/**
 * The SDK AdView's start: turns its attributes into banner params and shows the banner in the
 * container for as long as the owner of the view's context lives. Width and height are pixels.
 */
class AdViewLoader(
    private val placementId: Int,
    private val container: ViewGroup,
    private val style: AdStyle,
    private val width: Int,
    private val height: Int,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A missing provider, or one that is not an AdMobAdProvider, only logs and returns, so no
        // banner is shown.
        val provider = AdManager.provider as? AdMobAdProvider ?: run {
            Log.e(
                "AdManager",
                "Manager was not initialized. Please call AdManager.init() method in your Application class"
            )
            return
        }
        // AdSizes take dp.
        val density = context.resources.displayMetrics.density
        val params = BaseAdParams(
            container = container,
            size = style.toAdSize((width / density).toInt(), (height / density).toInt()),
        )
        Log.d("AdMobProvider", "banner placement $placementId: $style")
        // Invoked directly rather than launched, so this call suspends for as long as the banner
        // job watches the user status.
        CreateAndShowBannerJob(params, provider, ownerOf(context)).invoke(scope)
    }
}

/**
 * The LifecycleOwner behind a view's context (the activity, through any theme wrappers), or the
 * process when there is none.
 */
fun ownerOf(context: Context): LifecycleOwner {
    var current: Context? = context
    while (current != null) {
        if (current is LifecycleOwner) return current
        // A context that is neither an owner nor a wrapper ends the walk with null, which falls
        // back to the process owner.
        current = (current as? ContextWrapper)?.baseContext
    }
    return ProcessLifecycleOwner.get()
}
