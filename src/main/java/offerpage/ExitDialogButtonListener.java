package offerpage;

import android.view.View;

import analytics.Analytics;

import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Exit dialog button: calls finish() on the fragment's activity, then logs the click with type BANNER.
 */
public final class ExitDialogButtonListener implements View.OnClickListener {
    public final ExitDialogFragment exitDialog;

    public ExitDialogButtonListener(ExitDialogFragment exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public final void onClick(View it) {
        this.exitDialog.requireActivity().finish();
        Analytics analytics = Analytics.instance;
        if (analytics != null) {
            // Logging is launched after finish() and is not awaited here.
            BuildersKt.launch(analytics.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> analytics.logEvent("exit_dialog_button_clicked", "type", "BANNER", continuation));
        } else {
            // No analytics instance has been set up; the click has already taken effect.
            Analytics.Companion.notInitialized();
        }
    }
}
