/*
 * Sends events to both Firebase Analytics and Facebook app events, and screen views to Firebase
 * only. Callers that can suspend call logEvent directly; others go through track, which launches
 * logEvent in the class's own background scope.
 */
package analytics

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SDK's event and screen tracker: each event goes to Firebase Analytics and Facebook app
 * events. Created by StartupTasks.start; callers use instance, else notInitialized().
 */
class Analytics(application: Application) {

    /**
     * Default dispatcher with a SupervisorJob, so one failing event launch does not cancel the
     * scope or the launches after it.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    private val appEventsLogger = AppEventsLogger.newLogger(application)

    suspend fun logEvent(name: String, paramKey: String, paramValue: String) {
        // Each event carries one string parameter, and both back ends get the same Bundle.
        val params = Bundle().apply { putString(paramKey, paramValue) }
        firebaseAnalytics.logEvent(name, params)
        appEventsLogger.logEvent(name, params)
    }

    /** logEvent started in scope, for callers that cannot suspend (Java). */
    fun track(name: String, paramKey: String, paramValue: String) {
        scope.launch { logEvent(name, paramKey, paramValue) }
    }

    fun logScreenView(screenName: String, screenClass: String) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        }
        // Screen views are not sent to the app events logger.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    companion object {
        /**
         * Volatile, so a value set during start-up is seen by callers on other threads.
         */
        @JvmField
        @Volatile
        var instance: Analytics? = null

        @JvmStatic
        fun notInitialized() {
            Log.e("Analytics", "Analytics was not initialized. Please call StartupTasks.start() in your Application class")
        }
    }
}
