/*
 * Holds the Application for code that has no context of its own, such as DataSourceManager. init
 * must run before any getInstance, which otherwise throws IllegalStateException, and a second init
 * replaces the instance held.
 */
package sdk

import android.app.Application
import config.CoreConfig
import config.SettingsStore

/**
 * The SDK singleton, created by StartupTasks.start in App.onCreate: the application and the
 * SDK settings (remoteConfig: the SettingsStore that CoreConfig reads).
 */
class JedyAppsSDK private constructor(val application: Application) {

    /**
     * Read through on every access, so it always reflects CoreConfig's current store.
     */
    val remoteConfig: SettingsStore
        get() = CoreConfig.get().store

    companion object {
        @Volatile
        private var instance: JedyAppsSDK? = null

        @JvmStatic
        fun getInstance(): JedyAppsSDK = instance
            ?: error("JedyAppsSDK was not initialized. Please call StartupTasks.start() in your Application class")

        @JvmStatic
        fun init(application: Application): JedyAppsSDK =
            JedyAppsSDK(application).also { instance = it }
    }
}
