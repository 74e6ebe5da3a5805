/*
 * Drives the app's activities under Robolectric and checks the ad flow end to end. An interstitial
 * loads at start, shows after enough clicks or when the router extra is present, and its dismissal
 * reaches the provider. The exit sheet carries a banner for free users and drops it for premium
 * users, and native views receive the ad. Tests wait by polling the main looper, and the shared
 * user status is reset around each test.
 */
package ads

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.router.Router
import app.router.showInterstitial
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.raltevo.englishtogujaratitranslation.ListActivity
import com.raltevo.englishtogujaratitranslation.MainActivity
import com.raltevo.englishtogujaratitranslation.R
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.UserStatus
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment
import datasource.DataSourceManager
import config.SettingsStore
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.android.gms.ads.AdView as Banner
import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView as SdkAdView

/** The ads stand-in reached through the provider, router and views: interstitials, the exit sheet's banner, native views. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val provider get() = AdManager.provider as AdMobAdProvider

    /**
     * Fails the test after 5 seconds. Each round runs pending main-looper work and then sleeps 20
     * ms, so that background loading can finish.
     */
    private fun poll(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /**
     * Returns a pre-order list of a view and all its descendants, used to search dialogs and
     * sheets.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Placeholder interstitials put up so far. */
    private fun adDialogs() = ShadowDialog.getShownDialogs().filter { d -> d.window?.decorView?.let { all(it) }?.any { it.tag == InterstitialAd.AD_LABEL } == true }

    /**
     * Null until the provider's interstitial state is a success; the result is compared by
     * reference to tell a reloaded ad from the old one.
     */
    private fun loaded() = (provider.interstitialState.value as? PurchaseState.PurchaseSuccess)?.data

    /** The stored user status; the DataStore outlives a test, so each test starts and ends free. */
    private fun status(s: UserStatus) = runBlocking { DataSourceManager.getInstance().setUserStatus(s) }
    @Before @After fun free() = status(UserStatus.FREE)

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test fun startLoadsInterstitialThresholdActionShowsItDismissalReachesProvider() {
        poll("first interstitial") { loaded() != null }
        assertTrue(runBlocking { withTimeout(5000) { provider.awaitReady() } })
        val activity = main()
        val shown = loaded()
        var dismissed = 0
        // Counting starts before the ad is shown, so exactly one dismissal must be seen later.
        provider.scope.launch { provider.dismissFlow.collect { dismissed++ } }
        val clear = activity.findViewById<View>(R.id.imgClearText)!!
        // One click short of the threshold: with a threshold of 3, two clicks must show nothing.
        repeat(activity.adOpsThreshold - 1) { clear.performClick() }
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(0, adDialogs().size)
        // The click that reaches the threshold shows the ad dialog.
        clear.performClick()
        poll("placeholder up") { adDialogs().any { it.isShowing } }
        val dialog = adDialogs().single()
        all(dialog.window!!.decorView).first { it is TextView && it.text == "Close" }.performClick()
        poll("dismissal reaches the provider") { !dialog.isShowing && dismissed == 1 }
        poll("next interstitial") { loaded() != null && loaded() !== shown }
    }

    @Test fun routerExtraShowsInterstitialOnCreation() {
        val app = RuntimeEnvironment.getApplication()
        poll("first interstitial") { loaded() != null }
        val plain = Intent(app, ListActivity::class.java).putExtra("IsHistory", true)
        Robolectric.buildActivity(ListActivity::class.java, plain).setup()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(0, adDialogs().size)
        val key = Router.getInstance(app).intentExtraKey
        // Intent(plain) copies the history extra, so only the router key differs between the two
        // launches.
        Robolectric.buildActivity(ListActivity::class.java, Intent(plain).putExtra(key, true)).setup()
        poll("placeholder on creation") { adDialogs().any { it.isShowing } }
    }

    @Test fun backOpensExitSheetBannerForFreeUserNoneAndNoInterstitialForPremium() {
        // Written with commit, which is synchronous, before the activity starts, so the exit mode
        // is already BANNER when it is read.
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingsStore.PREFERENCES_NAME, 0).edit().putString(ConfigKey.EXIT_MODE.key, "BANNER").commit()
        val activity = main()
        // Back is sent only once the activity has registered an enabled callback, so the press
        // reaches the app's handler.
        poll("back callback") { activity.onBackPressedDispatcher.hasEnabledCallbacks() }
        activity.onBackPressedDispatcher.onBackPressed()
        lateinit var sheet: ExitDialogFragment
        // Waits until the sheet can be found by its tag and has created its view.
        poll("exit sheet") { (activity.supportFragmentManager.findFragmentByTag(ExitDialogFragment.TAG) as? ExitDialogFragment)?.also { sheet = it }?.view != null }
        val box = all(sheet.requireView()).filterIsInstance<SdkAdView>().single()
        // Waits for the labelled child inside the Banner view, which appears only after the banner
        // has loaded.
        poll("banner box") { all(box).any { it.parent is Banner && it.tag == Banner.AD_LABEL } }
        all(box).first { it.tag == Banner.AD_LABEL && it.parent is Banner }.performClick()
        assertTrue("ad click counts as leaving the app", Router.getInstance(activity).skipNextResumeOffer)
        // Ensures an interstitial is loaded, so that the absence of a dialog after going premium
        // can only come from the status check.
        poll("first interstitial") { loaded() != null }
        status(UserStatus.PREMIUM)
        // The premium status reaches the sheet through the store, which empties and hides the
        // banner box.
        poll("banner removed") { box.visibility == View.GONE && box.childCount == 0 }
        // Asks for an interstitial directly; for a premium user, none may show.
        runBlocking { showInterstitial(activity, false) }
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(0, adDialogs().size)
    }

    @Test fun nativeSmallAndMediumViewsReceiveTheStandInAd() {
        val activity = main()
        for ((style, layout) in listOf("small" to "zendavia_native_small_view", "big" to "zendavia_native_medium_view")) {
            // The adStyle attribute selects the template: small maps to the small layout, and big
            // to the medium one.
            val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adStyle, style).build()
            val view = SdkAdView(activity, attrs)
            activity.setContentView(view)
            poll("$style native ad") {
                // Data binding tags a layout's root as layout/<name>_0, which identifies the
                // inflated template.
                all(view).filterIsInstance<TemplateView>().any { t -> t.tag == "layout/${layout}_0" && all(t).any { it is TextView && it.text == "Test ad" } }
            }
        }
    }
}
