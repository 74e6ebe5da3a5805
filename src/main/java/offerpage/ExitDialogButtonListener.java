package offerpage;

import android.view.View;

import app.core.CoroutineLauncher;

import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment;

import common.UnitValue;

import tracking.Analytics;
import tracking.TrackEventContinuation;

/**
 * Exit dialog button: calls finish() on the result of V(), then logs the click with type BANNER.
 */
public final class ExitDialogButtonListener implements View.OnClickListener {
    public final ExitDialogFragment exitDialog;

    public ExitDialogButtonListener(ExitDialogFragment exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public final void onClick(View it) {
        androidx.fragment.app.n_2 fragment = this.exitDialog;
        ExitDialogFragment.Companion companion = ExitDialogFragment.Companion;
        fragment.V().finish();
        Analytics analytics = Analytics.instance;
        UnitValue result = null;
        if (analytics != null) {
            // Logging is launched after finish() and is not awaited here.
            CoroutineLauncher.launch(analytics.scope, null, 0, new TrackEventContinuation(analytics, "exit_dialog_button_clicked", "type", "BANNER", null), 3);
            result = UnitValue.INSTANCE;
        }
        // No analytics instance has been set up
        if (result == null) {
            // Reached only when Analytics.instance is null; the click has already taken effect.
            Analytics.Companion.handleMissingInstance();
        }
    }
}
