/*
 * Click listener that serves two kinds of owner. Kind 0 hands the click to p4.a; any other kind
 * handles the limited-version button of the offer page. That branch closes the page and queues the
 * page's listener coroutine on its lifecycle scope. It then logs an event carrying the product id
 * when SKU details are present. Unlike the trial button, it does not require a success state and
 * reads getData from whatever state is current.
 */
package app.tasks;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.Analytics;

import com.android.billingclient.api.SkuDetails;
import com.inmobi.media.p4;
import com.zendavia.jedy_core_sdk.data.models.PurchaseState;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import offerpage.InitListenersCoroutine;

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
        // Kind 0 expects a p4 owner; any other kind expects an OfferPageActivity.
        switch (this.kind) {
            case 0:
                p4.a((p4) this.owner, v);
                return;
            default:
                OfferPageActivity offerActivity = (OfferPageActivity) this.owner;
                // Throws when the owner is null, before the page is closed.
                Intrinsics.checkNotNullParameter(offerActivity, "this$0");
                // The page closes and the listener coroutine starts on every such click, whatever
                // the purchase state.
                offerActivity.closePage();
                LifecycleCoroutineScope lifecycleScope =
                        LifecycleOwnerKt.getLifecycleScope(offerActivity);
                InitListenersCoroutine coroutine = new InitListenersCoroutine(offerActivity);
                // launchWhenStarted holds the coroutine until the activity is at least STARTED,
                // and the scope cancels it once the lifecycle is destroyed.
                lifecycleScope.launchWhenStarted(coroutine);
                PurchaseState<SkuDetails> purchaseState = offerActivity.getViewModel().getSkuDetails().getValue();
                SkuDetails skuDetails = purchaseState.getData();
                // When data is null, or when its SKU is null, no event is logged.
                if (skuDetails != null) {
                    String sku = skuDetails.b();
                    if (sku != null) {
                        Analytics analytics = Analytics.instance;
                        // Without a tracker instance the missing-instance handler runs instead.
                        if (analytics != null) {
                            analytics.track("offer_limited_version_button_clicked", "product_id", sku);
                        } else {
                            Analytics.Companion.notInitialized();
                        }
                    }
                }
        }
    }
}
