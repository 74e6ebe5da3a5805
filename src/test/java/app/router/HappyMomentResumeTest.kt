package app.router

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.internal.d_2
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.raltevo.englishtogujaratitranslation.MainActivity
import com.raltevo.englishtogujaratitranslation.idleUntil
import com.raltevo.englishtogujaratitranslation.resetSdk
import com.raltevo.englishtogujaratitranslation.setSetting
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.HappyMoment
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment
import datasource.DataSourceManager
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
import startup.StartupTasks

/** J27: happy moments (d_2.k), the rate-us-shown mark, the resume offer and its one-time skip (d_2.i). */
@RunWith(RobolectricTestRunner::class)
class HappyMomentResumeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val data get() = DataSourceManager.getInstance()
    private lateinit var main: MainActivity

    @Before fun start() {
        resetSdk(app, true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { true }
    }

    @After fun reset() = resetSdk(app, false)

    @Test fun everySecondMomentShowsRateUsThenAdThenCallsBack() {
        var done = 0
        val fm = main.supportFragmentManager
        d_2.k(main, null) { done++ }
        // Capping 2: the first request only counts.
        assertTrue(idleUntil { done == 1 })
        assertNull(fm.findFragmentByTag(RateUsBottomSheetDialogFragment.TAG))
        assertEquals(1, runBlocking { data.happyMomentCounter() })

        d_2.k(main, HappyMoment.RATE_US_INTERSTITIAL) { done++ }
        assertTrue(idleUntil { fm.findFragmentByTag(RateUsBottomSheetDialogFragment.TAG) != null })
        assertTrue(runBlocking { data.isRateUsDialogShown() })
        assertEquals(0, runBlocking { data.happyMomentCounter() })
        (fm.findFragmentByTag(RateUsBottomSheetDialogFragment.TAG) as RateUsBottomSheetDialogFragment).dismiss()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?.findViewWithTag<View>(InterstitialAd.AD_LABEL) != null })
        assertEquals(1, done)
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(idleUntil { done == 2 })
    }

    @Test fun foregroundRunsResumeOfferWhichD2iSkipsOnce() {
        val owner = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Every earlier test's App left a StartupTasks observer on the process-wide owner: keep this App's only.
        @Suppress("UNCHECKED_CAST")
        (LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(owner) as Iterable<Map.Entry<Any, Any>>).map { it.key }.filterIsInstance<StartupTasks>()
            .dropLast(1).forEach { owner.removeObserver(it) }
        // The owner is process-wide: drive it as the platform would (launch, then background and back), then put it back.
        val before = owner.currentState
        if (!before.isAtLeast(Lifecycle.State.STARTED)) owner.handleLifecycleEvent(Lifecycle.Event.ON_START)
        fun foreground(): Intent? {
            owner.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            owner.handleLifecycleEvent(Lifecycle.Event.ON_START)
            var next: Intent? = null
            idleUntil { shadowOf(app).nextStartedActivity.also { next = it } != null }
            return next
        }
        try {
            d_2.i(main)
            assertNull(foreground())
            assertEquals(OfferOneTimePageActivity::class.java.name, foreground()?.component?.className)
            setSetting(app, ConfigKey.RESUME_OFFER_ENABLED, "false")
            assertNull(foreground())
        } finally {
            owner.handleLifecycleEvent(if (before == Lifecycle.State.RESUMED) Lifecycle.Event.ON_RESUME
                else if (before == Lifecycle.State.STARTED) Lifecycle.Event.ON_START else Lifecycle.Event.ON_STOP)
        }
    }
}
