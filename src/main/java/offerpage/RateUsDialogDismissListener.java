package offerpage;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.core.CoroutineLauncher;

import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;

import common.UnitValue;

import tracking.Analytics;
import tracking.TrackEventContinuation;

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
        fragment.c0(false, false);
        Analytics analytics = Analytics.instance;
        UnitValue result = null;
        if (analytics != null) {
            CoroutineLauncher.launch(analytics.scope, null, 0, new TrackEventContinuation(analytics, "rateus_dismissed_clicked", "mode", "RATE_US_FILTER", null), 3);
            result = UnitValue.INSTANCE;
        }
        // No analytics instance has been set up
        if (result == null) {
            Analytics.Companion.handleMissingInstance();
        }
    }
}
