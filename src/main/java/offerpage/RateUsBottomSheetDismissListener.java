package offerpage;

import android.view.View;

import app.core.CoroutineLauncher;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;

import common.UnitValue;

import tracking.Analytics;
import tracking.TrackEventContinuation;

/**
 * Dismiss control of the rating bottom sheet. Unlike submit, it neither invokes dismissCallback
 * nor marks the app rated.
 */
public final class RateUsBottomSheetDismissListener implements View.OnClickListener {
    public final RateUsBottomSheetDialogFragment bottomSheet;

    public RateUsBottomSheetDismissListener(RateUsBottomSheetDialogFragment rateUsBottomSheetDialogFragment) {
        this.bottomSheet = rateUsBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View it) {
        BottomSheetDialogFragment fragment = this.bottomSheet;
        RateUsBottomSheetDialogFragment.Companion companion = RateUsBottomSheetDialogFragment.Companion;
        // Runs first, so a missing analytics instance cannot stop it.
        fragment.b0();
        Analytics analytics = Analytics.instance;
        UnitValue result = null;
        if (analytics != null) {
            // Same event name as the rate-us dialog's dismiss; only the mode value differs.
            CoroutineLauncher.launch(analytics.scope, null, 0, new TrackEventContinuation(analytics, "rateus_dismissed_clicked", "mode", "CUSTOM_RATING_DIALOG", null), 3);
            result = UnitValue.INSTANCE;
        }
        // No analytics instance has been set up
        if (result == null) {
            Analytics.Companion.handleMissingInstance();
        }
    }
}
