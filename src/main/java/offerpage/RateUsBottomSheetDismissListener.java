package offerpage;

import android.view.View;

import analytics.Analytics;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        fragment.dismiss();
        Analytics analytics = Analytics.instance;
        Unit result = null;
        if (analytics != null) {
            // Same event name as the rate-us dialog's dismiss; only the mode value differs.
            BuildersKt.launch(analytics.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> analytics.logEvent("rateus_dismissed_clicked", "mode", "CUSTOM_RATING_DIALOG", continuation));
            result = Unit.INSTANCE;
        }
        // No analytics instance has been set up
        if (result == null) {
            Analytics.Companion.notInitialized();
        }
    }
}
