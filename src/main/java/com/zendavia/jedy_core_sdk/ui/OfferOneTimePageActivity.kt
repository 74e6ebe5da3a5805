/*
 * Shows a one-time purchase offer whose page layout and feature-row layout are chosen at runtime
 * by the CoreConfig one-time suffix. All view setup runs in a lifecycle coroutine: it sets the
 * layout, binds the lateinit views, fills the feature list, attaches purchase and close listeners,
 * and starts eight observers. Each observer receives this activity and so can reach its views and
 * viewModel. Router's loader runs separately, and closePage() leaves the page through Router.
 */
package com.zendavia.jedy_core_sdk.ui

import android.graphics.Paint
import android.os.Bundle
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
import com.raltevo.englishtogujaratitranslation.R
import adapter.FeatureListAdapter
import util.FeatureListFactory
import offerpage.AmountObserver
import offerpage.AmountTextObserver
import offerpage.ButtonEnabledObserver
import offerpage.CompleteObserver
import offerpage.OneTimeOfferFeaturesLoader
import offerpage.OfferOneTimePageViewModel
import offerpage.OfferOneTimeCloseListener
import offerpage.OfferOneTimePurchaseListener
import offerpage.LoadingObserver
import offerpage.PriceObserver
import offerpage.PurchaseStateObserver
import offerpage.SubtitleObserver
import config.CoreConfig

class OfferOneTimePageActivity : AppCompatActivity() {

    /**
     * Created on first access by viewModels() and kept across configuration changes.
     */
    val viewModel: OfferOneTimePageViewModel by viewModels()
    /**
     * These views are assigned only inside the onCreate coroutine, so reading any of them before
     * that block has run throws UninitializedPropertyAccessException.
     */
    lateinit var swipeToRefresh: SwipeRefreshLayout
    lateinit var closeButton: ImageButton
    lateinit var purchaseButton: Button
    lateinit var purchaseButtonProgress: ProgressBar
    lateinit var headerSubtitleText: TextView
    lateinit var purchaseAmountText: TextView
    lateinit var purchaseAmountOneTimeText: TextView
    lateinit var featuresList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block is suspended until the lifecycle is at least CREATED, and every view lookup
        // below depends on the setContentView inside it.
        lifecycleScope.launchWhenCreated {
            val suffix = CoreConfig.Instance.get().oneTimeSuffix()
            // An empty suffix selects the base layout; otherwise the suffix is appended after an
            // underscore, e.g. suffix "b" gives "zendavia_activity_offer_one_time_page_b".
            val layoutName = if (suffix.isEmpty()) {
                "zendavia_activity_offer_one_time_page"
            } else {
                "zendavia_activity_offer_one_time_page_$suffix"
            }
            val layout = FeatureListFactory.findLayoutId(
                context = this@OfferOneTimePageActivity,
                layoutName = layoutName
            )
            setContentView(layout)
            // requireViewById throws IllegalArgumentException when the id is absent, so whichever
            // layout variant was chosen must contain every id looked up here.
            swipeToRefresh =
                requireViewById(R.id.offer_one_time_page_swipe_to_refresh)
            closeButton =
                requireViewById(R.id.offer_one_time_page_close_btn)
            purchaseButton =
                requireViewById(R.id.offer_one_time_page_purchase_btn)
            purchaseButtonProgress =
                requireViewById(R.id.offer_one_time_page_purchase_btn_pb)
            headerSubtitleText = requireViewById(R.id.offer_one_time_page_header_subtitle_text)
            val purchaseDescriptionText =
                requireViewById<TextView>(R.id.offer_one_time_page_purchase_description_text)
            purchaseAmountText =
                requireViewById(R.id.offer_one_time_page_purchase_amount_text)
            purchaseAmountOneTimeText =
                requireViewById(R.id.offer_one_time_page_purchase_amount_one_time_text)
            featuresList =
                requireViewById(R.id.offer_one_time_page_features_list)
            swipeToRefresh.isEnabled = false
            // OR-ing keeps the existing paint flags and adds strike-through, so this amount is
            // drawn crossed out.
            purchaseAmountText.paintFlags = purchaseAmountText.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG

            // Item layout follows the same suffix rule as the page, e.g. suffix "b" gives
            // "zendavia_item_one_time_feature_b".
            val listItemLayoutName = if (suffix.isEmpty()) {
                "zendavia_item_one_time_feature"
            } else {
                "zendavia_item_one_time_feature_$suffix"
            }

            val featuresListAdapter = FeatureListAdapter(
                FeatureListFactory.findLayoutId(
                    context = this@OfferOneTimePageActivity,
                    layoutName = listItemLayoutName
                )
            )
            featuresList.adapter = featuresListAdapter
            // The loader gets the adapter it fills plus the activity, and runs in its own
            // coroutine so the setup below is not held up.
            val featuresLoader = OneTimeOfferFeaturesLoader(
                featuresListAdapter,
                this@OfferOneTimePageActivity
            )
            lifecycleScope.launchWhenCreated { featuresLoader() }
            purchaseButton.setOnClickListener(
                OfferOneTimePurchaseListener(
                    this@OfferOneTimePageActivity
                )
            )

            closeButton.setOnClickListener(
                OfferOneTimeCloseListener(
                    this@OfferOneTimePageActivity
                )
            )

            // Each observer has its own launchWhenStarted coroutine, paused below STARTED, so one
            // that suspends does not stop the next from starting.
            lifecycleScope.launchWhenStarted {
                PurchaseStateObserver(this@OfferOneTimePageActivity)()
            }

            lifecycleScope.launchWhenStarted {
                PriceObserver(this@OfferOneTimePageActivity)()
            }

            lifecycleScope.launchWhenStarted {
                AmountObserver(this@OfferOneTimePageActivity)()
            }

            lifecycleScope.launchWhenStarted {
                AmountTextObserver(this@OfferOneTimePageActivity)()
            }

            lifecycleScope.launchWhenStarted {
                LoadingObserver(this@OfferOneTimePageActivity)()
            }

            lifecycleScope.launchWhenStarted {
                ButtonEnabledObserver(this@OfferOneTimePageActivity)()
            }

            lifecycleScope.launchWhenStarted {
                CompleteObserver(this@OfferOneTimePageActivity)()
            }
            lifecycleScope.launchWhenStarted {
                SubtitleObserver(this@OfferOneTimePageActivity)()
            }
        }
        // Launched outside the layout block, so this load does not wait for the views to be bound
        // and only needs the STARTED state.
        lifecycleScope.launchWhenStarted {
            Router.getInstance(this@OfferOneTimePageActivity).loader.load()
        }
    }

    fun closePage() {
        // The pending flag is already true before leaveOfferPage() runs.
        viewModel.purchasePending.value = true
        // The third argument is fixed at false here, while OfferPageActivity passes its
        // ARG_MANUAL_START extra in that position.
        Router.getInstance(this).leaveOfferPage(
            this,
            intent.getBooleanExtra(ARG_FROM_SPLASH_SCREEN, false),
            false
        )
    }

    companion object {
        /**
         * Key is the full class name plus a suffix, e.g.
         * "com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity.ARG_FROM_SPLASH_SCREEN", so it
         * differs from OfferPageActivity's key of the same name.
         */
        val ARG_FROM_SPLASH_SCREEN = OfferOneTimePageActivity::class.java.name +
                ".ARG_FROM_SPLASH_SCREEN"
    }

}
