/*
 * Dismiss button of the custom rate-us bottom sheet: closes the sheet first, then logs
 * rateus_dismissed_clicked on the analytics scope, or reports a missing analytics instance.
 */
package offerpage;

import android.view.View;

import analytics.Analytics;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RateUsBottomSheetDismissListener implements View.OnClickListener {
    public final RateUsBottomSheetDialogFragment bottomSheet;

    public RateUsBottomSheetDismissListener(RateUsBottomSheetDialogFragment rateUsBottomSheetDialogFragment) {
        this.bottomSheet = rateUsBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View it) {
        this.bottomSheet.dismiss();
        Analytics analytics = Analytics.instance;
        if (analytics != null) {
            // The mode separates this dismissal from the rate-us dialog's, which logs the same
            // event name with RATE_US_FILTER. The launch does not wait, so the sheet closes
            // whether or not logging finishes.
            BuildersKt.launch(analytics.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> analytics.logEvent("rateus_dismissed_clicked", "mode", "CUSTOM_RATING_DIALOG", continuation));
        } else {
            // No analytics instance has been set up
            Analytics.Companion.notInitialized();
        }
    }
}
