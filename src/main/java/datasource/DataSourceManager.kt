/*
 * Keeps per-user flags in a preferences DataStore and reads settings values through CoreConfig,
 * with one manager per Application. Every write goes through updateData, which copies the stored
 * record with only one or two fields changed, so concurrent writers do not lose each other's
 * fields. Reads either take a single snapshot with first() or, for the user status, follow the
 * store as a flow. A separate in-memory flag lets coroutines wait until the splash has routed the
 * user on.
 */
package datasource

import android.app.Application
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.ExitMode
import com.zendavia.jedy_core_sdk.data.models.HappyMoment
import com.zendavia.jedy_core_sdk.data.models.RateUsMode
import com.zendavia.jedy_core_sdk.data.models.RatingType
import com.zendavia.jedy_core_sdk.data.models.UserStatus
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.preferencesDataStore
import config.CoreConfig
import config.SettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import sdk.JedyAppsSDK

/**
 * The SDK's data: what it keeps in its preferences DataStore (user status, rate-us marks,
 * happy-moment counter) and what it reads from its settings.
 */
class DataSourceManager private constructor(private val application: Application) {

    private val dataStore
        get() = application.preferencesDataStore

    private val settings: SettingsStore
        get() = CoreConfig.get().store

    // Set once the splash has routed the user on; not kept across restarts.
    private val navigationDone = MutableStateFlow(false)

    // Preferences

    fun premiumStatusFlow(): Flow<UserStatus> =
        dataStore.data.map { it.userStatus }.distinctUntilChanged()

    /**
     * Reads one snapshot only, so later changes to the status are seen only through
     * premiumStatusFlow.
     */
    suspend fun getUserStatus(): UserStatus = dataStore.data.first().userStatus

    suspend fun setUserStatus(status: UserStatus) {
        dataStore.updateData { it.copy(userStatus = status) }
    }

    /**
     * Sets rated and ratingType in one update, so no reader ever sees one without the other.
     */
    suspend fun rateUsRated(type: RatingType) {
        dataStore.updateData { it.copy(rated = true, ratingType = type) }
    }

    suspend fun markRateUsDialogShown() {
        dataStore.updateData { it.copy(rateUsShown = true) }
    }

    suspend fun happyMomentCounter(): Int = dataStore.data.first().happyMomentCounter

    suspend fun setHappyMomentCounter(counter: Int) {
        dataStore.updateData { it.copy(happyMomentCounter = counter) }
    }

    // Settings

    suspend fun getRateUsEmail(): String = settings.getString(ConfigKey.RATE_US_EMAIL)

    fun getRateUsMode(): RateUsMode = settings.getEnum(ConfigKey.RATE_US_MODE)

    suspend fun getExitMode(): ExitMode = settings.getEnum(ConfigKey.EXIT_MODE)

    /**
     * 1 is the fallback passed to getInt for when the setting has no value.
     */
    suspend fun happyMomentCapping(): Int = settings.getInt(ConfigKey.HAPPY_MOMENT_CAPPING, 1)

    suspend fun currentStage(): HappyMoment = settings.getEnum(ConfigKey.HAPPY_MOMENT_STAGE)

    // Navigation

    fun markNavigationDone() {
        // The flag is only ever set to true, so once awaitNavigation has been released it never
        // suspends again.
        navigationDone.value = true
    }

    /** Suspends until the splash has routed the user on. */
    suspend fun awaitNavigation() {
        // A StateFlow always holds its current value, so a caller that arrives after
        // markNavigationDone returns at once.
        navigationDone.first { it }
    }

    companion object {
        @Volatile
        private var instance: DataSourceManager? = null

        @JvmStatic
        fun getInstance(): DataSourceManager {
            // JedyAppsSDK must already be initialised, because its getInstance throws otherwise.
            val application = JedyAppsSDK.getInstance().application
            // A new application (the app created again) gets a new manager.
            return instance?.takeIf { it.application === application } ?: synchronized(this) {
                // Checked again under the lock, so two threads that both pass the first check
                // still create only one manager.
                instance?.takeIf { it.application === application }
                    ?: DataSourceManager(application).also { instance = it }
            }
        }
    }
}
