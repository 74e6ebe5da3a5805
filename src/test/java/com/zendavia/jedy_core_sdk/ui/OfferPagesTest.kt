/*
 * Robolectric tests of the subscription and one-time offer pages reached from SplashActivity, and
 * of the page opened through Router. start writes the SDK settings and builds a new
 * InAppPurchaseManager. reset clears recorded purchases, the settings and the manager after each
 * test. until drives the main looper until a condition holds. Tests launch the splash and build
 * the page it routes to from that intent, then wait for prices to load. They then click buttons
 * and advance the looper clock to check texts, analytics events, the purchase status flow and the
 * screen opened next.
 */
package com.zendavia.jedy_core_sdk.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.router.Router
import com.android.billingclient.api.SkuCatalogue
import com.google.firebase.analytics.FirebaseAnalytics
import com.raltevo.englishtogujaratitranslation.MainActivity
import com.raltevo.englishtogujaratitranslation.R
import com.raltevo.englishtogujaratitranslation.SplashActivity
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import config.CoreConfig
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime
import timer.OfferTimer
import java.time.Duration

/** The offer pages as the splash routes to them, on the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class OfferPagesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The SDK settings file, opened with mode 0 (MODE_PRIVATE); start and reset write its keys as
     * plain strings.
     */
    private val prefs = app.getSharedPreferences("jedy_sdk_settings", 0)
    private val looper = shadowOf(Looper.getMainLooper())
    private val oneTime = arrayOf("one_time_sku" to "premium_one_time_offer", "full_price_sku" to "premium_one_time_full_price")

    // Settings (the splash offers on start; no one-time offer unless asked), then the purchase manager as App.onCreate builds it.
    private fun start(vararg settings: Pair<String, String>) {
        // Defaults are put first and the given pairs after, in one editor, so a later putString on
        // the same key wins. For example, start(*oneTime) turns one_time_sku from empty into
        // premium_one_time_offer.
        val edit = prefs.edit().putString("offer_on_start", "true").putString("one_time_sku", "").putString("full_price_sku", "")
        settings.forEach { edit.putString(it.first, it.second) }
        edit.commit()
        // The old manager is closed before a new one takes the shared instance, built after the
        // settings above were committed.
        InAppPurchaseManager.instance?.close()
        InAppPurchaseManager.instance = InAppPurchaseManager(app, CoreConfig.get())
    }

    @After
    fun reset() {
        // Purchases recorded through SkuCatalogue are cleared so the purchase from
        // recordedPurchase is not seen by later tests.
        SkuCatalogue.clearPurchases()
        prefs.edit().clear().commit()
        InAppPurchaseManager.instance?.close()
        InAppPurchaseManager.instance = null
    }

    private fun until(cond: () -> Boolean) {
        // The condition is checked before each idle, so one already true costs no looper work.
        // After 300 rounds (about 6 s of sleeps), one last check fails with "timed out".
        repeat(300) { if (cond()) return; looper.idle(); Thread.sleep(20) }
        assertTrue("timed out", cond())
    }

    private fun status() = InAppPurchaseManager.purchaseStatusFlow.value
    private fun next() = shadowOf(app).nextStartedActivity?.component?.className
    /**
     * Each logged event is matched as name:product_id, with null when params are missing. A prefix
     * ending in a colon, such as offer_onetime_free_trail_button_clicked:, matches any product id.
     */
    private fun events(e: String) = FirebaseAnalytics.getInstance(app).loggedEvents.count { "${it.name}:${it.params?.getString("product_id")}".startsWith(e) }

    // Clicks and waits for the click's analytics event (logged right after the billing flow starts).
    private fun clickLogs(v: View, e: String) {
        // The count is taken before the click, so events from earlier clicks cannot satisfy the
        // wait.
        val n = events(e)
        v.performClick()
        until { events(e) > n }
    }

    // Launches the splash and returns the screen it routes to (the splash finishes).
    private fun splashOpens(type: Class<*>): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity gives each started intent once; the loop keeps the first one.
        until { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(type.name, next!!.component!!.className)
        until { splash.isFinishing }
        return next!!
    }

    /**
     * The page is built from the splash's own intent, so extras such as the from-splash flag reach
     * it.
     */
    private fun <T : Activity> fromSplash(type: Class<T>) = Robolectric.buildActivity(type, splashOpens(type)).setup().get()

    @Test
    fun subscriptionPage() {
        start()
        val page = fromSplash(OfferPageActivity::class.java)
        // The page is checked only once its button is enabled and the price description is filled.
        until { page.purchaseButton.isEnabled && page.purchaseDescriptionText.text.isNotEmpty() }
        assertEquals(app.resources.getStringArray(R.array.jedy_apps_sdk_offer_features).size, page.featuresList.adapter!!.itemCount)
        assertEquals("3 days free, then \$4.99 / week - cancel anytime", page.purchaseDescriptionText.text.toString())
        assertEquals(View.VISIBLE, page.subscriptionAutoRenewText.visibility)
        assertEquals("Start free trial", page.purchaseButton.text.toString())
        assertEquals(View.GONE, page.closeButton.visibility)
        val terms = page.termsPrivacyAgreeText.text as Spanned
        assertEquals(1, terms.getSpans(0, terms.length, ClickableSpan::class.java).size)
        // The click starts a billing flow that buys nothing, so the status stays NOT_PURCHASED and
        // the page stays open.
        clickLogs(page.purchaseButton, "offer_free_trail_button_clicked:premium_subscription_weekly")
        looper.idle()
        assertEquals(PurchaseStatus.NOT_PURCHASED, status().status)
        assertFalse(page.isFinishing)
        page.tryLimitedVersionButton.performClick()
        assertTrue(page.isFinishing)
        assertEquals(MainActivity::class.java.name, next())
        // Even after finishing, the page is left refreshing, with its purchase and close buttons
        // disabled.
        until { page.swipeToRefresh.isRefreshing && !page.purchaseButton.isEnabled && !page.closeButton.isEnabled }
    }

    @Test
    fun manualPageCloses() {
        start()
        val opener = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // false opens the page as not from the splash: it has no limited-version button or terms
        // text, and closing it starts no other screen.
        Router.getInstance(opener).startOfferPageActivity(opener, false)
        val page = Robolectric.buildActivity(OfferPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        until { page.purchaseButton.isEnabled }
        assertEquals(View.GONE, page.tryLimitedVersionButton.visibility)
        assertEquals(View.GONE, page.termsPrivacyAgreeText.visibility)
        page.closeButton.performClick()
        assertTrue(page.isFinishing)
        assertNull(next())
    }

    @Test
    fun oneTimePage() {
        start(*oneTime)
        // the last offer window ended a minute ago: opening the page starts the next one
        OfferTimer::class.java.getDeclaredField("refreshTime").apply { isAccessible = true }
            .set(OfferTimer.getInstance(), LocalDateTime.now().minusMinutes(1))
        val page = fromSplash(OfferOneTimePageActivity::class.java)
        until { page.purchaseButton.isEnabled && page.purchaseAmountText.text.isNotEmpty() && page.purchaseAmountOneTimeText.text.isNotEmpty() }
        assertEquals("\$19.99", page.purchaseAmountText.text.toString())
        assertTrue(page.purchaseAmountText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("\$9.99", page.purchaseAmountOneTimeText.text.toString())
        assertTrue(page.featuresList.adapter!!.itemCount > 0)
        val first = page.headerSubtitleText.text.toString()
        // The countdown shows minutes and seconds, starting at 14 or 15 minutes, e.g. 15:00 or
        // 14:59.
        assertTrue(first, first.matches(Regex("1[45]:\\d\\d")))
        looper.idleFor(Duration.ofSeconds(3))
        // Both texts share the mm:ss form, so string order follows time: after 3 s, 14:59 becomes
        // 14:56, which sorts lower.
        assertTrue(page.headerSubtitleText.text.toString() < first)
        clickLogs(page.purchaseButton, "offer_onetime_free_trail_button_clicked:")
        looper.idle()
        assertEquals(PurchaseStatus.NOT_PURCHASED, status().status)
        assertFalse(page.isFinishing)
        // the countdown ends: the page closes, back to the main screen from the splash
        looper.idleFor(Duration.ofMinutes(16))
        assertTrue(page.isFinishing)
        assertEquals(MainActivity::class.java.name, next())
        assertTrue(page.swipeToRefresh.isRefreshing && !page.closeButton.isEnabled)
    }

    @Test
    fun recordedPurchase() {
        start()
        val page = fromSplash(OfferPageActivity::class.java)
        until { page.purchaseButton.isEnabled }
        // Records a purchase of the weekly subscription; the manager then reports PURCHASED and
        // the page finishes to the main screen.
        SkuCatalogue.recordPurchase("premium_subscription_weekly")
        until { status().status == PurchaseStatus.PURCHASED }
        until { page.isFinishing }
        assertEquals(MainActivity::class.java.name, next())
        // a new manager (next start) reads the acknowledged purchase from the store
        start()
        until { status().status == PurchaseStatus.PURCHASED }
    }

    @Test
    fun noSkuGoesToMain() {
        // An empty sku setting leaves the manager in a Failure state, and the splash goes straight
        // to the main screen.
        start("sku" to "")
        splashOpens(MainActivity::class.java)
        assertTrue(status() is PurchaseState.Failure)
    }
}
