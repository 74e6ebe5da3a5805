package startup

import analytics.Analytics
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.router.AppResumeCheckLambda
import app.router.Router
import com.facebook.internal.d_2
import sdk.JedyAppsSDK

/**
 * What App.onCreate starts after the ad provider: the SDK singleton, the analytics tracker, and
 * the resume check run each time the app comes back to the foreground.
 */
class StartupTasks private constructor(private val application: Application) : DefaultLifecycleObserver {

    private var launched = false

    // ON_START of the process: the first one is the launch, each later one a return to the foreground.
    override fun onStart(owner: LifecycleOwner) {
        if (!launched) {
            launched = true
            return
        }
        val activity = d_2.d?.get() as? AppCompatActivity ?: return
        activity.lifecycleScope.launchWhenCreated {
            AppResumeCheckLambda(Router.getInstance(application), application, activity).invoke(this)
        }
    }

    companion object {
        /** Must run on the main thread (ProcessLifecycleOwner). */
        @JvmStatic
        fun start(application: Application) {
            JedyAppsSDK.init(application)
            Analytics.instance = Analytics(application)
            ProcessLifecycleOwner.get().lifecycle.addObserver(StartupTasks(application))
        }
    }
}
