/*
 * Dismiss button of the rate-us dialog: closes the dialog, then logs rateus_dismissed_clicked with
 * mode RATE_US_FILTER on the analytics scope, or reports a missing analytics instance.
 */
package offerpage;

import android.view.View;

import analytics.Analytics;

import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RateUsDialogDismissListener implements View.OnClickListener {
    public final RateUsDialogFragment rateUsDialog;

    public RateUsDialogDismissListener(RateUsDialogFragment dialogFragment) {
        this.rateUsDialog = dialogFragment;
    }

    @Override
    public final void onClick(View it) {
        // The dismissal comes first, so the dialog closes even when analytics has not been set up.
        this.rateUsDialog.dismiss();
        Analytics analytics = Analytics.instance;
        if (analytics != null) {
            BuildersKt.launch(analytics.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> analytics.logEvent("rateus_dismissed_clicked", "mode", "RATE_US_FILTER", continuation));
        } else {
            // No analytics instance has been set up
            Analytics.Companion.notInitialized();
        }
    }
}
