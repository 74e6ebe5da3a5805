/*
 * Click listener that serves two kinds of owner. Kind 0 hands the click to c8.a; any other kind
 * handles the trial button of the offer page. That branch reads the current SKU details state from
 * the page's view model. Only a success state starts the billing flow and logs an event carrying
 * the product id. Any other state, or null, makes the click do nothing.
 */
package app.tasks;

import android.view.KeyEvent;
import android.view.View;

import analytics.Analytics;

import com.android.billingclient.api.SkuDetails;
import com.inmobi.media.c8;
import com.zendavia.jedy_core_sdk.data.models.PurchaseState;
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OfferClickListener implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback owner;

    public OfferClickListener(KeyEvent.Callback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 expects a c8 owner; any other kind expects an OfferPageActivity.
        switch (this.kind) {
            case 0:
                c8.a((c8) this.owner, v);
                return;
            default:
                OfferPageActivity offerActivity = (OfferPageActivity) this.owner;
                // Throws when the owner is null, before the view model is read.
                Intrinsics.checkNotNullParameter(offerActivity, "this$0");
                PurchaseState<SkuDetails> currentState = offerActivity.getViewModel().getSkuDetails().getValue();
                if (currentState instanceof PurchaseState.PurchaseSuccess) {
                    PurchaseState.PurchaseSuccess<SkuDetails> purchaseSuccess =
                            (PurchaseState.PurchaseSuccess<SkuDetails>) currentState;
                    SkuDetails skuDetails = purchaseSuccess.getData();
                    // Billing is started first; the SKU lookup and event tracking below run only
                    // after launchBillingFlow returns.
                    InAppPurchaseManager.Companion.launchBillingFlow(offerActivity, skuDetails);
                    String sku = skuDetails.b();
                    // A null SKU throws here, after the billing flow has already been launched.
                    Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.data.sku");
                    Analytics analytics = Analytics.instance;
                    // Without a tracker instance the missing-instance handler runs instead.
                    if (analytics != null) {
                        analytics.track("offer_free_trail_button_clicked", "product_id", sku);
                    } else {
                        Analytics.Companion.notInitialized();
                    }
                }
        }
    }
}
