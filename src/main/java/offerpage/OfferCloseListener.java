package offerpage;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.data.models.PurchaseState;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import analytics.Analytics;

import kotlin.Unit;

/**
 * Close button of the offer page; calls closePage() and logs the close with the SKU held in
 * subscriptionAutoRenewText.
 */
public final class OfferCloseListener implements View.OnClickListener {
    public final OfferPageActivity activity;

    public OfferCloseListener(OfferPageActivity offerPageActivity) {
        this.activity = offerPageActivity;
    }

    @Override
    public final void onClick(View it) {
        OfferPageActivity activity = this.activity;
        OfferPageActivity.Companion companion = OfferPageActivity.Companion;
        activity.closePage();
        // The state is dereferenced directly and must be non-null here. Its data may be null.
        SkuDetails data = (SkuDetails) ((PurchaseState) activity.getViewModel().getSkuDetails().getValue()).getData();
        if (data != null) {
            String sku = data.getSku();
            // Without a SKU id the close is not logged, though closePage() has already run.
            if (sku != null) {
                Analytics analytics = Analytics.instance;
                Unit result = null;
                if (analytics != null) {
                    analytics.track("offer_close_button_clicked", "product_id", sku);
                    result = Unit.INSTANCE;
                }
                // No analytics instance has been set up
                if (result == null) {
                    Analytics.Companion.notInitialized();
                }
            }
        }
    }
}
