package offerpage;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import analytics.Analytics;

/**
 * Close button of the offer page; calls closePage() and logs the close with the offer's SKU.
 */
public final class OfferCloseListener implements View.OnClickListener {
    public final OfferPageActivity activity;

    public OfferCloseListener(OfferPageActivity offerPageActivity) {
        this.activity = offerPageActivity;
    }

    @Override
    public final void onClick(View it) {
        activity.closePage();
        // The state is dereferenced directly and must be non-null here. Its data may be null.
        SkuDetails data = activity.getViewModel().getSkuDetails().getValue().getData();
        if (data != null) {
            String sku = data.getSku();
            // Without a SKU id the close is not logged, though closePage() has already run.
            if (sku != null) {
                Analytics analytics = Analytics.instance;
                if (analytics != null) {
                    analytics.track("offer_close_button_clicked", "product_id", sku);
                } else {
                    // No analytics instance has been set up
                    Analytics.Companion.notInitialized();
                }
            }
        }
    }
}
