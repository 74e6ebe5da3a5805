/*
 * Drives MainActivity under Robolectric to check what Back does for each exit or rate-us mode. The
 * back helper stores settings where SettingsStore reads them before the activity starts, then
 * presses Back through the dispatcher; until idles the main looper and polls for dialogs and ads
 * that come later. Each test then checks whether the activity is finishing and which dialog, if
 * any, was added.
 */
package app.router

import ads.AdManager
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.raltevo.englishtogujaratitranslation.MainActivity
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import config.SettingsStore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Back on the main screen by the SDK's exit mode (RATE_US with the default sheet: RateUsDialogTest). */
@RunWith(RobolectricTestRunner::class)
class ExitModeTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun until(c: () -> Boolean) {
        // Up to 250 rounds with a 20 ms sleep, about five seconds; the sleep gives background work
        // time between idles.
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); if (c()) return; Thread.sleep(20) }
        fail("timed out")
    }

    /** Sets SDK settings (the overrides SettingsStore reads), launches MainActivity and presses Back. */
    private fun back(vararg settings: Pair<String, String>, beforeBack: () -> Unit = {}): MainActivity {
        val e = app.getSharedPreferences(SettingsStore.PREFERENCES_NAME, 0).edit()
        settings.forEach { e.putString(it.first, it.second) }
        // commit writes synchronously, so the settings are in place before the activity starts.
        e.commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        beforeBack()
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun exitSheet(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag(ExitDialogFragment.TAG) as ExitDialogFragment?

    @Test fun disabledBackFinishesAtOnce() {
        val main = back("exit_mode" to "DISABLED")
        assertTrue(main.isFinishing)
        // No dialog fragment of any kind may appear, not only the exit sheet.
        assertTrue(main.supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test fun rateUsBackShowsDialogAndFinishesOnDismiss() {
        val main = back("rate_us_mode" to "RATE_US_FILTER")
        val tag = RateUsDialogFragment.TAG
        until { (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        assertFalse(main.isFinishing)
        (main.supportFragmentManager.findFragmentByTag(tag) as RateUsDialogFragment).binding.dismissButton.performClick()
        until { main.isFinishing }
    }

    @Test fun bannerWithLoadedBannerShowsExitSheetWhoseButtonFinishes() {
        val main = back("exit_mode" to "BANNER") {
            // This wait runs between start-up and Back, so Back finds the banner already loaded.
            until { AdManager.provider!!.bannerFlow.value is PurchaseState.PurchaseSuccess }
        }
        until { exitSheet(main)?.dialog?.isShowing == true }
        assertFalse(main.isFinishing)
        exitSheet(main)!!.binding.exitButton.performClick()
        // No polling here: the click itself must finish the activity.
        assertTrue(main.isFinishing)
    }

    @Test fun bannerWithoutBannerFinishesWithoutSheet() {
        val main = back("exit_mode" to "BANNER", "ad_type" to "NATIVE")
        // Without the banner wait and with NATIVE as ad type, Back finishes at once and adds no
        // sheet.
        assertTrue(main.isFinishing)
        assertNull(exitSheet(main))
    }
}
