package app.tasks;

import android.view.KeyEvent;
import android.view.View;

import analytics.Analytics;

import com.android.billingclient.api.SkuDetails;
import com.inmobi.media.c8_2;
import com.zendavia.jedy_core_sdk.data.models.PurchaseState;
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OfferClickListener implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback owner;

    /**
     * Owner comes before kind here, the reverse of the other task constructors.
     */
    public OfferClickListener(KeyEvent.Callback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 expects a c8_2 owner; any other kind expects an OfferPageActivity.
        switch (this.kind) {
            case 0:
                c8_2.a((c8_2) this.owner, v);
                return;
            default:
                OfferPageActivity offerActivity = (OfferPageActivity) this.owner;
                OfferPageActivity.Companion companion = OfferPageActivity.Companion;
                Intrinsics.checkNotNullParameter(offerActivity, "this$0");
                PurchaseState currentState = (PurchaseState) offerActivity.getViewModel().getSkuDetails().getValue();
                // Only a PurchaseSuccess state starts the purchase flow; any other state makes the
                // click do nothing.
                if (currentState instanceof PurchaseState.PurchaseSuccess) {
                    InAppPurchaseManager.Companion instanceAccessor = InAppPurchaseManager.Companion;
                    PurchaseState.PurchaseSuccess purchaseSuccess = (PurchaseState.PurchaseSuccess) currentState;
                    SkuDetails skuDetails = (SkuDetails) purchaseSuccess.getData();
                    instanceAccessor.getClass();
                    // The purchase flow starts before analytics, so a missing tracker never stops
                    // it.
                    InAppPurchaseManager.Companion.launchBillingFlow(offerActivity, skuDetails);
                    String sku = ((SkuDetails) purchaseSuccess.getData()).getSku();
                    // Throws on a null SKU, but only after the purchase flow was launched.
                    Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.data.sku");
                    Analytics.Companion.getClass();
                    Analytics analyticsTracker = Analytics.instance;
                    Unit unitValue = null;
                    // unitValue stays null only when no tracker instance exists, which triggers
                    // the missing-instance handler.
                    if (analyticsTracker != null) {
                        analyticsTracker.track("offer_free_trail_button_clicked", "product_id", sku);
                        unitValue = Unit.INSTANCE;
                    }
                    if (unitValue == null) {
                        Analytics.Companion.notInitialized();
                    }
                }
        }
    }
}
