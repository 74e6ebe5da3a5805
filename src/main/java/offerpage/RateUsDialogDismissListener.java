package offerpage;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import analytics.Analytics;

import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dismiss button of the rate-us dialog. The bottom sheet logs the same event name with mode
 * CUSTOM_RATING_DIALOG, so only the mode tells them apart.
 */
public final class RateUsDialogDismissListener implements View.OnClickListener {
    public final RateUsDialogFragment rateUsDialog;

    public RateUsDialogDismissListener(RateUsDialogFragment dialogFragment) {
        this.rateUsDialog = dialogFragment;
    }

    @Override
    public final void onClick(View it) {
        DialogFragment fragment = this.rateUsDialog;
        RateUsDialogFragment.Companion companion = RateUsDialogFragment.Companion;
        // Runs before tracking, so a missing analytics instance never prevents it.
        fragment.dismiss();
        Analytics analytics = Analytics.instance;
        Unit result = null;
        if (analytics != null) {
            BuildersKt.launch(analytics.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> analytics.logEvent("rateus_dismissed_clicked", "mode", "RATE_US_FILTER", continuation));
            result = Unit.INSTANCE;
        }
        // No analytics instance has been set up
        if (result == null) {
            Analytics.Companion.notInitialized();
        }
    }
}
