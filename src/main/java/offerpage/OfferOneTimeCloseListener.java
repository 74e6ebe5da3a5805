package offerpage;

import android.view.View;

import app.core.CoroutineLauncher;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.data.models.PurchaseState;
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity;

import common.UnitValue;

import tracking.Analytics;
import tracking.TrackEventContinuation;

/**
 * Close button of the one-time offer page; calls loadOffers() and logs the close with the
 * full-price SKU.
 */
public final class OfferOneTimeCloseListener implements View.OnClickListener {
    public final OfferOneTimePageActivity activity;

    public OfferOneTimeCloseListener(OfferOneTimePageActivity offerOneTimePageActivity) {
        this.activity = offerOneTimePageActivity;
    }

    @Override
    public final void onClick(View it) {
        OfferOneTimePageActivity activity = this.activity;
        OfferOneTimePageActivity.Companion companion = OfferOneTimePageActivity.Companion;
        activity.loadOffers();
        // The state is dereferenced without a null check, so it must be set before this click. Its
        // data is null when no SKU has loaded.
        SkuDetails data = (SkuDetails) ((PurchaseState) activity.getViewModel().getInitialState().getValue()).getData();
        if (data != null) {
            String sku = data.getSku();
            // Without a SKU id the close is not logged, but loadOffers() has still run.
            if (sku != null) {
                Analytics analytics = Analytics.instance;
                UnitValue result = null;
                if (analytics != null) {
                    CoroutineLauncher.launch(analytics.scope, null, 0, new TrackEventContinuation(analytics, "offer_onetime_close_button_clicked", "product_id", sku, null), 3);
                    result = UnitValue.INSTANCE;
                }
                // No analytics instance has been set up
                if (result == null) {
                    Analytics.Companion.handleMissingInstance();
                }
            }
        }
    }
}
