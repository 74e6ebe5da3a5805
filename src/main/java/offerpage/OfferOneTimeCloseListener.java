package offerpage;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity;

import analytics.Analytics;

/**
 * Close button of the one-time offer page; calls closePage() and logs the close with the
 * full-price SKU.
 */
public final class OfferOneTimeCloseListener implements View.OnClickListener {
    public final OfferOneTimePageActivity activity;

    public OfferOneTimeCloseListener(OfferOneTimePageActivity offerOneTimePageActivity) {
        this.activity = offerOneTimePageActivity;
    }

    @Override
    public final void onClick(View it) {
        activity.closePage();
        // The state is dereferenced without a null check, so it must be set before this click. Its
        // data is null when no SKU has loaded.
        SkuDetails data = activity.getViewModel().getFullPriceSkuDetails().getValue().getData();
        if (data != null) {
            String sku = data.getSku();
            // Without a SKU id the close is not logged, but closePage() has still run.
            if (sku != null) {
                Analytics analytics = Analytics.instance;
                if (analytics != null) {
                    analytics.track("offer_onetime_close_button_clicked", "product_id", sku);
                } else {
                    // No analytics instance has been set up
                    Analytics.Companion.notInitialized();
                }
            }
        }
    }
}
