/*
 * Robolectric tests that launch SplashActivity and check where it sends a user and what it shows
 * on the way. They also check that the SDK's preferences can be read back by a new DataStore.
 * Before each test, resetSdk empties the preferences DataStore and installs a new
 * InAppPurchaseManager for this test's Application. After each test, resetSdk closes that manager
 * and clears the instance, because both outlive a single test in the JVM. runSplash drives the
 * main looper through idleUntil, dismissing any showing dialog and stopping at the first started
 * activity. The tests then assert on the splash, the started intent, the purchase status flow and
 * the stored user status.
 */
package com.raltevo.englishtogujaratitranslation

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.ProgressBar
import androidx.datastore.core.DataStoreFactory
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.UserStatus
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.PreferencesSerializer
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.preferencesDataStore
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import config.CoreConfig
import config.SettingsStore
import datasource.DataSourceManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Runs the main looper (and lets background dispatchers work) until done() or about 15 s. */
internal fun idleUntil(done: () -> Boolean): Boolean {
    // Each round advances the paused main looper's clock by 100 ms before checking done, so done
    // is only seen after at least one idle. 150 rounds give 15 s of looper time, and the 20 ms
    // real sleep lets work on other threads post back before the next round.
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(20)
    }
    // Callers here ignore this false: runSplash then fails on next!!, and a condition that never
    // holds just runs all 150 rounds.
    return false
}

/**
 * A new user's SDK state, as in a new process: the preferences DataStore and the purchase manager outlive one
 * test's Application in this JVM (a manager whose set-up never ran on an earlier test's looper stays loading).
 */
internal fun resetSdk(app: Application, fresh: Boolean) {
    // Replaces whatever an earlier test stored with a default Preferences, so each test starts as
    // a new user.
    runBlocking { app.preferencesDataStore.updateData { Preferences() } }
    // The old manager is closed before its slot is overwritten. With fresh, a new manager is built
    // for this Application and the current CoreConfig; otherwise the slot is left null.
    InAppPurchaseManager.instance?.close()
    InAppPurchaseManager.instance = if (fresh) InAppPurchaseManager(app, CoreConfig.get()) else null
}

/**
 * Writes straight into the SharedPreferences file that SettingsStore names, under the key's key
 * string. commit() writes synchronously, so a splash launched next in the same test sees the
 * value.
 */
internal fun setSetting(app: Application, key: ConfigKey, value: String) =
    app.getSharedPreferences(SettingsStore.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key.key, value).commit()

/** App start, the splash's routing, the SDK preferences. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val data get() = DataSourceManager.getInstance()
    // Counts the dialogs runSplash dismissed. JUnit builds a new test instance per test, so the
    // count starts at 0 each time.
    private var adsClosed = 0

    @Before fun start() = resetSdk(app, true)

    @After fun reset() = resetSdk(app, false)

    /** Launches the splash and follows it to the screen it opens, closing interstitials as a user would. */
    private fun runSplash(): Pair<SplashActivity, Intent> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        idleUntil {
            (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.let { it.dismiss(); adsClosed++ }
            // nextStartedActivity hands out each started intent once, so the loop stops on the
            // first activity the splash starts and keeps that intent.
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        return splash to next!!
    }

    private fun hasProgressBar(splash: SplashActivity) =
        splash.findViewById<android.view.ViewGroup>(android.R.id.content)!!.let { c -> (0 until c.childCount).any { c.getChildAt(it) is ProgressBar } }

    @Test fun freeUserGetsProgressBarUnpaidAnswerAdThenMain() {
        assertTrue(app is App)
        val (splash, next) = runSplash()
        assertTrue(hasProgressBar(splash))
        assertEquals(PurchaseStatus.NOT_PURCHASED, InAppPurchaseManager.purchaseStatusFlow.value.status)
        assertEquals(1, adsClosed)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test fun storePremiumReplacedByUnpaidAnswer() {
        runBlocking { data.setUserStatus(UserStatus.PREMIUM) }
        assertEquals(MainActivity::class.java.name, runSplash().second.component!!.className)
        assertEquals(UserStatus.FREE, runBlocking { data.getUserStatus() })
    }

    @Test fun offlinePremiumKeepsStatusNoAdsNoOfferPage() {
        runBlocking { data.setUserStatus(UserStatus.PREMIUM) }
        setSetting(app, ConfigKey.OFFER_ON_START, "true")
        // With no active network, the splash shows no progress bar and no ad, keeps the stored
        // PREMIUM, and OFFER_ON_START has no effect.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val (splash, next) = runSplash()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertFalse(hasProgressBar(splash))
        assertEquals(0, adsClosed)
        assertEquals(UserStatus.PREMIUM, runBlocking { data.getUserStatus() })
    }

    @Test fun offerOnStartSendsFreeUserToOfferPageNotMain() {
        setSetting(app, ConfigKey.OFFER_ON_START, "true")
        val (splash, next) = runSplash()
        // Both SKUs are set: the one-time offer page.
        assertEquals(OfferOneTimePageActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(OfferOneTimePageActivity.ARG_FROM_SPLASH_SCREEN, false))
        assertTrue(splash.isFinishing)
        // The condition always returns false, so this runs all 150 rounds, asserting on each that
        // nothing else was started after the offer page.
        idleUntil { false.also { assertNull(shadowOf(app).nextStartedActivity) } }
    }

    @Test fun preferencesReadBackFromFileByNewDataStore() = runBlocking {
        data.setUserStatus(UserStatus.PREMIUM)
        data.markRateUsDialogShown()
        data.setHappyMomentCounter(1)
        // The file the app's DataStore writes, copied so a second store (as after a restart) may open it.
        val store = app.preferencesDataStore
        // Reads the store's private produceFile field by reflection and calls it to get the
        // backing File; this relies on that field name in the DataStore implementation.
        val file = store.javaClass.getDeclaredField("produceFile").apply { isAccessible = true }.get(store).let { @Suppress("UNCHECKED_CAST") (it as () -> File)() }
        val copy = File(app.cacheDir, "restart.pb").also { file.copyTo(it, true) }
        // A second DataStore over the copy with the same serializer; first() decodes the file
        // once.
        val read = DataStoreFactory.create(PreferencesSerializer) { copy }.data.first()
        // The three values set above are read back, and every other field equals a default
        // Preferences.
        assertEquals(Preferences(UserStatus.PREMIUM, rateUsShown = true, happyMomentCounter = 1), read)
    }
}
