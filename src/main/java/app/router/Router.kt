/*
 * Routes the app between its screens as a per-application singleton. The splash stores the
 * purchase status, then the navigation action and navigateToMainActivity open the main activity,
 * either through an interstitial via observeInterstitial or through the offer page via
 * OfferPageLambda. Each path ends by calling completeNavigation. Settings, user state and the ad
 * provider are all read on access. routedActivity marks the splash as already routed, so
 * isPurchaseCheckDone can stop a second pass.
 */
package app.router

import ads.AdManager
import ads.BaseAdProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.RateUsMode
import com.zendavia.jedy_core_sdk.data.models.UserStatus
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import config.CoreConfig
import datasource.DataSourceManager
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Decides where the user goes: from the splash (after the purchase check, through an
 * interstitial or the offer page) to the main activity, to the offer pages, to the rate-us
 * dialog, and what a happy moment or a return to the foreground shows.
 */
class Router private constructor(private val context: Context) {

    /** The SDK's preferences and settings. */
    val dataSource: DataSourceManager
        get() = DataSourceManager.getInstance()

    /**
     * Read on each access; throws IllegalStateException when no provider has been set.
     */
    val adProvider: BaseAdProvider
        get() = AdManager.provider
            ?: error("Manager was not initialized. Please call AdManager.init() method in your Application class")

    /** A true boolean extra under this key makes the started activity show an interstitial. */
    val intentExtraKey: String = Router::class.java.name + ".EXTRA_SHOW_INTERSTITIAL"

    /**
     * Created once per router; its check reads the settings on every call.
     */
    val offerSettings = OfferSettings()

    /** Set by SdkState.skipNextResumeOffer when the user leaves the app on purpose; the next resume shows no offer. */
    @Volatile
    var skipNextResumeOffer = false

    /** What the one-time offer page loads on start. */
    val loader = OfferLoader()

    // The splash that has already been routed on.
    private var routedActivity: WeakReference<Activity>? = null

    /**
     * Reread from CoreConfig on each access, so the current settings store is always used.
     */
    private val settings
        get() = CoreConfig.get().store

    // Activities

    fun mainActivityClassName(activity: Context): String = settings.getString(ConfigKey.MAIN_ACTIVITY)

    /**
     * The launcher activity's class name from the package manager, or an empty string when the
     * package has no launch intent.
     */
    fun getLaunchActivityName(context: Context): String =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className ?: ""

    private fun startMainActivity(activity: Activity) {
        // The class is resolved by the name stored in the settings at the moment of starting.
        activity.startActivity(Intent().setClassName(activity, mainActivityClassName(activity)))
    }

    // Splash: purchase check, then navigation

    fun isPurchaseCheckDone(activity: AppCompatActivity): Boolean =
        activity.isFinishing || routedActivity?.get() === activity

    /** The user status is stored (premium when paid) and the splash moves on when navigate is set. */
    suspend fun updatePurchaseStatus(activity: AppCompatActivity, isPaid: Boolean, navigate: Boolean) {
        // Saved before navigation, so the next screen reads the new status.
        dataSource.setUserStatus(if (isPaid) UserStatus.PREMIUM else UserStatus.FREE)
        // isFinishing is passed as skip, so a splash that is already closing still runs the
        // navigation action, with skip set.
        if (navigate) proceedWithoutPurchaseCheck(activity, activity.isFinishing)
    }

    /** Moves the splash on with the stored user status (no purchase answer to store). */
    fun proceedWithoutPurchaseCheck(activity: AppCompatActivity, skip: Boolean) {
        // Remembered weakly, so isPurchaseCheckDone sees this splash as routed without keeping the
        // activity alive.
        routedActivity = WeakReference(activity)
        // Tied to the activity's lifecycle scope, so leaving the activity cancels the pending
        // action.
        activity.lifecycleScope.launch {
            SetNavigationAction(activity, this@Router, true)(skip)
        }
    }

    /** True when the settings ask for the offer page at start and the user is not premium. */
    suspend fun checkNavigationStatus(): Boolean =
        settings.getBoolean(ConfigKey.OFFER_ON_START) &&
                dataSource.getUserStatus() != UserStatus.PREMIUM

    /**
     * With mainActivityFinish the main activity opens now (after an interstitial, when one is
     * due); without it the offer page opens from the splash, and closing it opens the main
     * activity. The splash finishes either way.
     */
    fun navigateToMainActivity(activity: AppCompatActivity, mainActivityFinish: Boolean) {
        // Runs in the splash's lifecycle scope, so destroying the splash cancels a pending
        // interstitial wait.
        activity.lifecycleScope.launch {
            if (mainActivityFinish) {
                // force is false here, so the router's own check decides whether an interstitial
                // comes first.
                observeInterstitial(this, false, {
                    startMainActivity(activity)
                    activity.finish()
                    completeNavigation()
                }, activity)
            } else {
                // When the callback gets false, the main activity is started here directly. Either
                // way the splash then finishes and routing is marked done.
                OfferPageLambda({ shown ->
                    if (!shown) startMainActivity(activity)
                    activity.finish()
                    completeNavigation()
                }, this@Router, activity, true).invoke(this)
            }
        }
    }

    /** The splash's routing is settled; screens waiting on it go on. */
    fun completeNavigation() {
        dataSource.markNavigationDone()
    }

    /** Opens the main activity from the current activity. */
    fun navigateNext() {
        (sdk.SdkState.currentActivity?.get())?.let { startMainActivity(it) }
        // Marked done even when there is no current activity to start from.
        completeNavigation()
    }

    // Offer pages

    /** The one-time offer page, shown when a one-time SKU is set. */
    fun isOneTimeOfferPageAvailable(): Boolean = CoreConfig.get().getOneTimeSku().isNotEmpty()

    fun startOneTimeOfferPageActivity(activity: AppCompatActivity, forceShow: Boolean) {
        // forceShow is carried as the from-splash extra.
        activity.startActivity(
            Intent(activity, OfferOneTimePageActivity::class.java)
                .putExtra(OfferOneTimePageActivity.ARG_FROM_SPLASH_SCREEN, forceShow)
        )
    }

    /**
     * False while the activity is itself an offer page, even when a SKU is set.
     */
    fun isOfferPageAvailable(activity: AppCompatActivity): Boolean =
        CoreConfig.get().getSku().isNotEmpty() && !isOfferPage(activity)

    private fun isOfferPage(activity: AppCompatActivity): Boolean =
        activity is OfferPageActivity || activity is OfferOneTimePageActivity

    /** forceShow: opened by the splash on start (no close button; closing opens the main activity). */
    fun startOfferPageActivity(activity: AppCompatActivity, forceShow: Boolean) {
        // forceShow fills both the first-launch and from-splash extras; manual start is always
        // false from here.
        activity.startActivity(
            Intent(activity, OfferPageActivity::class.java)
                .putExtra(OfferPageActivity.ARG_FIRST_LAUNCH, forceShow)
                .putExtra(OfferPageActivity.ARG_FROM_SPLASH_SCREEN, forceShow)
                .putExtra(OfferPageActivity.ARG_MANUAL_START, false)
        )
    }

    /** Leaves an offer page: to the main activity when it was opened from the splash. */
    fun leaveOfferPage(activity: AppCompatActivity, fromSplash: Boolean, isManual: Boolean) {
        // A manually opened page, or one not opened from the splash, just closes. Either way
        // routing is marked done.
        if (fromSplash && !isManual) startMainActivity(activity)
        activity.finish()
        completeNavigation()
    }

    // Interstitials

    /** An interstitial may be shown unless this user gets no ads. */
    suspend fun shouldShowInterstitial(force: Boolean): Boolean = !adProvider.awaitAdsDisabled()

    /** No interstitial over the offer pages or a finishing activity. */
    fun isSuppressed(activity: AppCompatActivity): Boolean = activity.isFinishing || isOfferPage(activity)

    // Rate us and happy moments

    /** mode null: the mode set in the settings. */
    fun showRateUsDialog(activity: AppCompatActivity, mode: RateUsMode?, onDismiss: (() -> Unit)?) {
        val fm = activity.supportFragmentManager
        // Each fragment gets the dismiss callback before show, so the callback is in place when
        // the dialog closes.
        when (mode ?: dataSource.getRateUsMode()) {
            RateUsMode.RATE_US_FILTER -> RateUsDialogFragment().also {
                it.dismissCallback = onDismiss
                it.show(fm, RateUsDialogFragment.TAG)
            }
            RateUsMode.CUSTOM_RATING_DIALOG -> RateUsBottomSheetDialogFragment().also {
                it.dismissCallback = onDismiss
                it.show(fm, RateUsBottomSheetDialogFragment.TAG)
            }
        }
        // Started in the activity's lifecycle scope once showing the dialog has been requested.
        RateUsDialogShown(this).start(activity.lifecycleScope)
    }

    /** Shows the offer (page or one-time page), then runs onDone. */
    fun launchHappyMoment(activity: AppCompatActivity, forceShow: Boolean? = null, onDone: () -> Unit) {
        activity.lifecycleScope.launch {
            // A null forceShow counts as false.
            OfferPageLambda({ onDone() }, this@Router, activity, forceShow ?: false).invoke(this)
        }
    }

    /** Shows an interstitial when one is due, then runs onDone (after its dismissal). */
    fun showAfter(activity: AppCompatActivity, onDone: () -> Unit) {
        activity.lifecycleScope.launch {
            // force is false, so the interstitial appears only when the provider says this user
            // gets ads.
            observeInterstitial(this, false, { onDone() }, activity)
        }
    }

    class OfferSettings {
        /**
         * Reads the settings store on every call, so a changed setting takes effect at once.
         */
        fun isResumeOfferEnabled(): Boolean =
            CoreConfig.get().store.getBoolean(ConfigKey.RESUME_OFFER_ENABLED)
    }

    class OfferLoader {
        /** Reloads the full-price SKU details the one-time page shows struck through. */
        suspend fun load() {
            // Does nothing when the purchase manager has not been created, and the result is not
            // kept here.
            InAppPurchaseManager.instance?.getFullPriceSkuDetails()
        }
    }

    companion object {
        /**
         * Volatile, so the unlocked read in getInstance sees a fully built router.
         */
        @Volatile
        private var instance: Router? = null

        /** One router per application (a new application gets a new router). */
        @JvmStatic
        fun getInstance(context: Context): Router {
            // Keyed to the application context, so passing an activity still yields the
            // application's router.
            val app = context.applicationContext
            // Fast path without locking. The check repeats inside synchronized, so two threads
            // cannot both create a router for the same application.
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                // A router whose context is a different application object is replaced, not
                // reused.
                instance?.takeIf { it.context === app } ?: Router(app).also { instance = it }
            }
        }
    }
}
