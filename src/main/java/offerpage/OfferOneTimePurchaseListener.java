/*
 * Purchase button of the one-time offer page: if the view model's full-price SKU details are in a
 * successful state, it starts the billing flow for them and logs the click with the SKU id. In any
 * other state the click does nothing.
 */
package offerpage;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.data.models.PurchaseState;
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager;
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity;

import analytics.Analytics;

public final class OfferOneTimePurchaseListener implements View.OnClickListener {
    public final OfferOneTimePageActivity activity;

    public OfferOneTimePurchaseListener(OfferOneTimePageActivity offerOneTimePageActivity) {
        this.activity = offerOneTimePageActivity;
    }

    @Override
    public final void onClick(View it) {
        PurchaseState<SkuDetails> purchaseState = activity.getViewModel().getFullPriceSkuDetails().getValue();
        // Any other PurchaseState skips both the billing flow and the event, so a tap before the
        // details have loaded is ignored.
        if (purchaseState instanceof PurchaseState.PurchaseSuccess) {
            InAppPurchaseManager.Companion.launchBillingFlow(activity, purchaseState.getData());
            String sku = purchaseState.getData().getSku();
            Analytics analytics = Analytics.instance;
            if (analytics != null) {
                analytics.track("offer_onetime_free_trail_button_clicked", "product_id", sku);
            } else {
                // No analytics instance has been set up
                Analytics.Companion.notInitialized();
            }
        }
    }
}
