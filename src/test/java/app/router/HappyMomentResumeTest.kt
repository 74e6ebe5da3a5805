/*
 * Checks two SDK flows in a running app: happy moments, which alternate between a counted request
 * and a rate-us sheet followed by an interstitial, and the offer screen opened when the app
 * returns from the background. The first test follows the callback count, the stored happy-moment
 * counter and the rate-us flag in the preferences DataStore. The second drives the process
 * lifecycle through activity controllers and watches which activity starts on each return.
 */
package app.router

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import sdk.SdkState
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.raltevo.englishtogujaratitranslation.ListActivity
import com.raltevo.englishtogujaratitranslation.MainActivity
import com.raltevo.englishtogujaratitranslation.idleUntil
import com.raltevo.englishtogujaratitranslation.resetSdk
import com.raltevo.englishtogujaratitranslation.setSetting
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.HappyMoment
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.preferencesDataStore
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import startup.StartupTasks
import java.time.Duration

/** Happy moments (SdkState.showHappyMoment), the rate-us-shown mark, the resume offer on a return and its one-time skip (SdkState.skipNextResumeOffer). */
@RunWith(RobolectricTestRunner::class)
class HappyMomentResumeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val data get() = DataSourceManager.getInstance()

    @Before fun start() = resetSdk(app, true)

    @After fun reset() = resetSdk(app, false)

    @Test fun everySecondMomentShowsRateUsThenAdThenCallsBack() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var done = 0
        val fm = main.supportFragmentManager
        // done counts callback runs, so each stage can be awaited and the callback shown to fire
        // once per request.
        SdkState.showHappyMoment(main, null) { done++ }
        // Capping 2: the first request only counts.
        assertTrue(idleUntil { done == 1 })
        assertNull(fm.findFragmentByTag(RateUsBottomSheetDialogFragment.TAG))
        assertEquals(1, runBlocking { data.happyMomentCounter() })

        SdkState.showHappyMoment(main, HappyMoment.RATE_US_INTERSTITIAL) { done++ }
        assertTrue(idleUntil { fm.findFragmentByTag(RateUsBottomSheetDialogFragment.TAG) != null })
        assertTrue(runBlocking { app.preferencesDataStore.data.first().rateUsShown })
        // Showing the sheet resets the stored counter to 0.
        assertEquals(0, runBlocking { data.happyMomentCounter() })
        (fm.findFragmentByTag(RateUsBottomSheetDialogFragment.TAG) as RateUsBottomSheetDialogFragment).dismiss()
        // The interstitial comes only after the sheet is dismissed; it is the latest showing
        // dialog with a view tagged InterstitialAd.AD_LABEL.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?.findViewWithTag<View>(InterstitialAd.AD_LABEL) != null })
        // The callback waits for the ad: still one run while the interstitial shows.
        assertEquals(1, done)
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(idleUntil { done == 2 })
    }

    @Test fun returnOverMainRunsResumeOfferWhichSkipNextResumeOfferSkipsOnce() {
        // The platform's part: the manifest's provider makes the process lifecycle follow the activities.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The cast exposes the registry for the pruning below; dropLast(1) relies on observerMap
        // iterating in the order observers were added, so the newest StartupTasks stays.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Every earlier test's App left a StartupTasks observer on the process-wide owner: keep this App's only.
        @Suppress("UNCHECKED_CAST")
        (LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(process) as Iterable<Map.Entry<Any, Any>>).map { it.key }.filterIsInstance<StartupTasks>()
            .dropLast(1).forEach { process.removeObserver(it) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(process.currentState.isAtLeast(Lifecycle.State.STARTED))
        // The app goes to the background and back with top on top; returns the screen that opens then, if any.
        fun returnTo(top: ActivityController<*>): String? {
            top.pause().stop()
            // ProcessLifecycleOwner delays its stop after the last activity stops; a second of
            // idle time lets it pass, so the process is CREATED before the return.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(Lifecycle.State.CREATED, process.currentState)
            top.restart().resume()
            var next: Intent? = null
            // Up to 40 steps of 100 ms, about four seconds; null means no activity was started.
            repeat(40) { if (next == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); next = shadowOf(app).nextStartedActivity } }
            return next?.component?.className
        }
        SdkState.skipNextResumeOffer(main.get())
        // The skip covers only this return; the next one opens the offer page.
        assertNull(returnTo(main))
        assertEquals(OfferOneTimePageActivity::class.java.name, returnTo(main))
        setSetting(app, ConfigKey.RESUME_OFFER_ENABLED, "false")
        assertNull(returnTo(main))
        setSetting(app, ConfigKey.RESUME_OFFER_ENABLED, "true")
        // Pausing main, starting history, then stopping main keeps one activity started
        // throughout, so the process does not go to the background in between.
        main.pause()
        val history = Robolectric.buildActivity(ListActivity::class.java, Intent().putExtra("IsHistory", true)).setup()
        main.stop()
        // With the list activity on top the return opens nothing, though the offer is enabled
        // again.
        assertNull(returnTo(history))
        history.pause().stop()
        // Stopping history and idling leave the process in the background when the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
