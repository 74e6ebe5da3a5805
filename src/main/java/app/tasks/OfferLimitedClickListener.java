package app.tasks;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.Analytics;

import com.android.billingclient.api.SkuDetails;
import com.inmobi.media.p4_2;
import com.zendavia.jedy_core_sdk.data.models.PurchaseState;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import offerpage.InitListenersCoroutine;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OfferLimitedClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    public OfferLimitedClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 expects a p4_2 owner; any other kind expects an OfferPageActivity.
        switch (this.kind) {
            case 0:
                p4_2.a((p4_2) this.owner, v);
                return;
            default:
                OfferPageActivity offerActivity = (OfferPageActivity) this.owner;
                OfferPageActivity.Companion companion = OfferPageActivity.Companion;
                Intrinsics.checkNotNullParameter(offerActivity, "this$0");
                // The page closes and the listener coroutine starts on every such click, whatever
                // the purchase state.
                offerActivity.closePage();
                LifecycleCoroutineScope lifecycleOwner =
                        LifecycleOwnerKt.getLifecycleScope(offerActivity);
                InitListenersCoroutine coroutine = new InitListenersCoroutine(offerActivity);
                lifecycleOwner.launchWhenStarted(coroutine);
                PurchaseState purchaseState = (PurchaseState) offerActivity.getViewModel().getSkuDetails().getValue();
                // The state's data may be null; then no analytics event is sent.
                SkuDetails skuDetails = (SkuDetails) purchaseState.getData();
                if (skuDetails != null) {
                    String sku = skuDetails.getSku();
                    // A null SKU also skips logging quietly instead of throwing.
                    if (sku != null) {
                        Analytics.Companion.getClass();
                        Analytics analyticsTracker = Analytics.instance;
                        Unit unitValue = null;
                        // unitValue stays null only without a tracker instance, which triggers the
                        // missing-instance handler.
                        if (analyticsTracker != null) {
                            analyticsTracker.track("offer_limited_version_button_clicked", "product_id", sku);
                            unitValue = Unit.INSTANCE;
                        }
                        if (unitValue == null) {
                            Analytics.Companion.notInitialized();
                        }
                    }
                }
        }
    }
}
