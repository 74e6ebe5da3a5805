/*
 * Shows the main offer page, choosing its page and feature-row layouts from the CoreConfig variant
 * suffix. Every view binding and listener is set up inside a lifecycle coroutine. After that,
 * purchase status, SKU details, refresh and purchase observers each run in their own STARTED-bound
 * coroutine, with this activity as receiver or argument. Launch extras decide which buttons are
 * visible and which flags closePage() forwards to Router.leaveOfferPage.
 */
package com.zendavia.jedy_core_sdk.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.router.Router
import app.tasks.OfferClickListener
import app.tasks.OfferLimitedClickListener
import com.raltevo.englishtogujaratitranslation.R
import adapter.FeatureListAdapter
import util.FeatureListFactory
import offerpage.observePurchaseStatus
import offerpage.observeSkuDetails
import offerpage.OfferCloseListener
import offerpage.OfferPageFeaturesLoader
import offerpage.OfferPageViewModel
import offerpage.OfferPurchaseObserver
import offerpage.OfferRefreshObserver
import offerpage.PrivacyLinksLoader
import config.CoreConfig

class OfferPageActivity : AppCompatActivity() {

    /**
     * closePage() sets this view model's purchasingState before leaving; the view model is scoped
     * to the activity by viewModels().
     */
    val viewModel: OfferPageViewModel by viewModels()
    /**
     * Assigned only in the onCreate coroutine; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var swipeToRefresh: SwipeRefreshLayout
    lateinit var closeButton: ImageButton
    lateinit var purchaseButton: Button
    lateinit var purchaseButtonProgress: ProgressBar
    lateinit var tryLimitedVersionButton: TextView
    lateinit var termsPrivacyAgreeText: TextView
    lateinit var purchaseDescriptionText: TextView
    lateinit var subscriptionAutoRenewText: TextView
    lateinit var featuresList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block waits for at least CREATED. setContentView inside it must come before every
        // requireViewById lookup, each of which throws if the chosen layout lacks that id.
        lifecycleScope.launchWhenCreated {
            val suffix = CoreConfig.Instance.get().variantSuffix()
            // An empty suffix selects the base layout; otherwise it is appended after an
            // underscore, e.g. suffix "b" gives "zendavia_activity_offer_page_b".
            val layoutName = if (suffix.isEmpty()) {
                "zendavia_activity_offer_page"
            } else {
                "zendavia_activity_offer_page_$suffix"
            }
            val layout = FeatureListFactory.findLayoutId(
                context = this@OfferPageActivity,
                layoutName = layoutName
            )
            setContentView(layout)
            // resolveAttribute's result is ignored, so if the theme lacks colorPrimaryDark the new
            // TypedValue keeps data 0, a fully transparent status bar color. With resolveRefs
            // true, a referenced color resource yields its color value.
            val typedValue = TypedValue()
            this@OfferPageActivity.theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true)
            this@OfferPageActivity.window.statusBarColor = typedValue.data
            swipeToRefresh =
                requireViewById(R.id.offer_page_swipe_to_refresh)
            closeButton =
                requireViewById(R.id.offer_page_close_btn)
            purchaseButton =
                requireViewById(R.id.offer_page_purchase_btn)
            purchaseButtonProgress =
                requireViewById(R.id.offer_page_purchase_btn_pb)
            tryLimitedVersionButton =
                requireViewById(R.id.offer_page_try_limited_version_btn)
            termsPrivacyAgreeText =
                requireViewById(R.id.offer_page_terms_privacy_agree_text)
            purchaseDescriptionText =
                requireViewById(R.id.offer_page_purchase_description_text)
            subscriptionAutoRenewText =
                requireViewById(R.id.offer_page_subscription_auto_renew_text)
            featuresList =
                requireViewById(R.id.offer_page_features_list)

            // Link setup runs in its own coroutine so the view wiring below does not wait on it.
            lifecycleScope.launchWhenCreated {
                PrivacyLinksLoader.setPrivacyPolicyAndTermsLinks(this@OfferPageActivity)
            }

            swipeToRefresh.isEnabled = false
            /**
             * On first launch the close button is hidden; otherwise the
             * try-limited-version button and the terms/privacy text are hidden.
             */
            val isFirstLaunch = intent.getBooleanExtra(ARG_FIRST_LAUNCH, false)
            if (isFirstLaunch) {
                closeButton.visibility = View.GONE
            } else {
                tryLimitedVersionButton.visibility = View.GONE
                termsPrivacyAgreeText.visibility = View.GONE
            }

            // Same suffix rule as the page layout, e.g. suffix "b" gives
            // "zendavia_item_offer_feature_b".
            val listItemLayoutName = if (suffix.isEmpty()) {
                "zendavia_item_offer_feature"
            } else {
                "zendavia_item_offer_feature_$suffix"
            }

            val featuresListAdapter = FeatureListAdapter(
                FeatureListFactory.findLayoutId(
                    context = this@OfferPageActivity,
                    layoutName = listItemLayoutName))
            featuresList.adapter = featuresListAdapter
            lifecycleScope.launchWhenCreated {
                OfferPageFeaturesLoader.load(featuresListAdapter, this@OfferPageActivity)
            }
            // The two listeners take the same int and this activity in opposite argument orders:
            // activity first for OfferClickListener, the int first for OfferLimitedClickListener.
            purchaseButton.setOnClickListener(
                OfferClickListener(
                    this@OfferPageActivity,
                    1
                )
            )
            tryLimitedVersionButton.setOnClickListener(
                OfferLimitedClickListener(
                    1,
                    this@OfferPageActivity
                )
            )
            closeButton.setOnClickListener(
                OfferCloseListener(
                    this@OfferPageActivity
                )
            )

            // Each observer has its own launchWhenStarted coroutine, paused below STARTED and
            // cancelled on destroy, so one that suspends does not keep the others from starting.
            lifecycleScope.launchWhenStarted {
                this@OfferPageActivity.observePurchaseStatus()
            }
            lifecycleScope.launchWhenStarted {
                this@OfferPageActivity.observeSkuDetails()
            }

            lifecycleScope.launchWhenStarted {
                OfferRefreshObserver.observe(this@OfferPageActivity)
            }
            lifecycleScope.launchWhenStarted {
                OfferPurchaseObserver.observe(this@OfferPageActivity)
            }
        }
    }

    /**
     * Leaves via Router, passing the splash and manual-start extras as its second and third
     * arguments.
     */
    fun closePage() {
        // The purchasing flag is set before leaveOfferPage() runs. Both the splash and the manual
        // flags default to false when their extras are missing.
        viewModel.purchasingState.value = true
        Router.getInstance(this).leaveOfferPage(
            this,
            intent.getBooleanExtra(ARG_FROM_SPLASH_SCREEN, false),
            intent.getBooleanExtra(ARG_MANUAL_START, false)
        )
    }

    companion object {
        /**
         * Keys carry the full class name, e.g.
         * "com.zendavia.jedy_core_sdk.ui.OfferPageActivity.ARG_FIRST_LAUNCH", so they cannot clash
         * with OfferOneTimePageActivity's keys of the same names.
         */
        val ARG_FIRST_LAUNCH = OfferPageActivity::class.java.name + ".ARG_FIRST_LAUNCH"
        val ARG_FROM_SPLASH_SCREEN = OfferPageActivity::class.java.name +
                ".ARG_FROM_SPLASH_SCREEN"
        val ARG_MANUAL_START = OfferPageActivity::class.java.name + ".ARG_MANUAL_START"
    }
}
