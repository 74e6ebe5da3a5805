/*
 * Robolectric tests of the rate-us dialog opened from the drawer and the rate-us sheet shown on
 * Back. They check what each button writes to the SDK preferences DataStore, which intents it
 * starts and whether MainActivity finishes. setUp resets the DataStore to a default Preferences
 * and launches MainActivity, draining the intents it started. until idles the main looper between
 * checks; shown waits for a tagged DialogFragment's dialog to show, and closed waits for the
 * fragment to be removed.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.google.android.material.navigation.NavigationView
import com.raltevo.englishtogujaratitranslation.MainActivity
import com.raltevo.englishtogujaratitranslation.R
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.RatingType
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rate-us dialog (drawer's Rate us) and the rate-us sheet (Back on the main screen, default exit mode RATE_US). */
@RunWith(RobolectricTestRunner::class)
class RateUsDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    /**
     * A blocking snapshot of the current preferences; each call reads anew, so waits see later
     * writes.
     */
    private fun prefs() = runBlocking { app.preferencesDataStore.data.first() }
    private fun until(c: () -> Boolean) {
        // Idles first, then checks; if the condition never holds within 250 rounds, the test
        // fails.
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); if (c()) return; Thread.sleep(20) }
        fail("timed out")
    }
    /**
     * Drains every started intent, since generateSequence stops at the first null; drained intents
     * are gone from the shadow.
     */
    private fun intents() = generateSequence { shadowOf(app).nextStartedActivity }.toList()
    private fun <T : DialogFragment> shown(tag: String): T {
        // Waits until a fragment with this tag exists and its dialog is showing, then casts it to
        // the type the caller asks for.
        until { (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        @Suppress("UNCHECKED_CAST") return main.supportFragmentManager.findFragmentByTag(tag) as T
    }
    private fun closed(tag: String) = until { main.supportFragmentManager.findFragmentByTag(tag) == null }

    private fun launch() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Intents started by MainActivity's own launch are drained, so later checks see only those
        // the dialogs start.
        intents()
    }

    @Before fun setUp() {
        // The DataStore outlives a test's Application, so it is reset before MainActivity reads
        // it.
        runBlocking { app.preferencesDataStore.updateData { Preferences() } }
        launch()
    }

    private fun drawerRateUs(): RateUsDialogFragment {
        // Runs the drawer's Rate us item as a tap would, without opening the drawer.
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_rateus, 0)
        return shown(RateUsDialogFragment.TAG)
    }

    private fun backSheet(): RateUsBottomSheetDialogFragment {
        main.onBackPressedDispatcher.onBackPressed()
        return shown(RateUsBottomSheetDialogFragment.TAG)
    }

    private fun assertStore(i: List<Intent>) =
        assertEquals("market://details?id=" + app.packageName, i.single { it.action == Intent.ACTION_VIEW }.dataString)

    @Test fun drawerDialogConfirmRatesPositiveOpensStoreAndCloses() {
        val icon = ColorDrawable(Color.RED)
        // A known drawable is set as the app icon so the dialog's icon can be checked by identity.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, icon)
        val d = drawerRateUs()
        until { d.binding.appIcon.drawable === icon }
        d.binding.confirmButton.performClick()
        until { prefs().rated }
        closed(RateUsDialogFragment.TAG)
        assertEquals(RatingType.POSITIVE, prefs().ratingType)
        assertTrue(prefs().rateUsShown)
        assertStore(intents())
        // The drawer dialog leaves the main screen open, while the sheet finishes it.
        assertFalse(main.isFinishing)
    }

    @Test fun drawerDialogDismissLeavesUnratedNegativeRatesNegative() {
        drawerRateUs().binding.dismissButton.performClick()
        closed(RateUsDialogFragment.TAG)
        assertFalse(prefs().rated)
        // The second opening follows a dismiss that left the preferences unrated.
        drawerRateUs().binding.syncButton.performClick()
        closed(RateUsDialogFragment.TAG)
        until { prefs().rated }
        assertEquals(RatingType.NEGATIVE, prefs().ratingType)
        assertTrue(intents().isEmpty())
    }

    @Test fun sheetSubmitNeedsRatingAndFourStarsIsPositive() {
        val s = backSheet()
        // Submit is enabled only while the rating is above zero: 5 enables it, and 0 disables it
        // again.
        assertFalse(s.binding.submitButton.isEnabled)
        s.binding.ratingBar.rating = 5f
        assertTrue(s.binding.submitButton.isEnabled)
        s.binding.ratingBar.rating = 0f
        assertFalse(s.binding.submitButton.isEnabled)
        // 4 stars counts as positive and opens the store; the 3 stars in the next test count as
        // negative.
        s.binding.ratingBar.rating = 4f
        s.binding.submitButton.performClick()
        until { prefs().rated }
        closed(RateUsBottomSheetDialogFragment.TAG)
        assertEquals(RatingType.POSITIVE, prefs().ratingType)
        assertStore(intents())
        assertTrue(main.isFinishing)
    }

    @Test fun sheetThreeStarsSendsFeedbackMail() {
        val s = backSheet()
        s.binding.ratingBar.rating = 3f
        s.binding.submitButton.performClick()
        until { prefs().rated }
        closed(RateUsBottomSheetDialogFragment.TAG)
        assertEquals(RatingType.NEGATIVE, prefs().ratingType)
        // intents() drains the shadow, so each round's intents are added to sent rather than read
        // again.
        val sent = mutableListOf<Intent>() // the mail starts on the main looper after the mark is stored
        until { sent += intents(); sent.isNotEmpty() }
        val mail = sent.single()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("feedback@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The mail text carries the rating as a float, so 3f appears as 3.0.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("3.0"))
        assertTrue(main.isFinishing)
    }

    @Test fun sheetLaterAndDismissCloseWithoutRating() {
        backSheet().binding.laterButton.performClick()
        closed(RateUsBottomSheetDialogFragment.TAG)
        assertTrue(main.isFinishing)
        // The first sheet finished the activity, so a new MainActivity is launched for the second.
        launch()
        backSheet().binding.dismissButton.performClick()
        closed(RateUsBottomSheetDialogFragment.TAG)
        assertTrue(main.isFinishing)
        assertFalse(prefs().rated)
        assertTrue(intents().isEmpty())
    }
}
