package offerpage;

import android.view.View;

import app.core.StatusUtils;

import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment.NegativeClickContinuation;

import datasource.DataSourceManager;

/**
 * Click handler for the negative choice of the rate-us dialog; all of its work is handed to a
 * coroutine and nothing runs inline.
 */
public final class RateUsDialogSyncClickListener implements View.OnClickListener {
    public final RateUsDialogFragment dialogFragment;
    public final DataSourceManager dataSourceManager;

    public RateUsDialogSyncClickListener(RateUsDialogFragment rateUsDialogFragment, DataSourceManager dataSourceManager) {
        this.dialogFragment = rateUsDialogFragment;
        this.dataSourceManager = dataSourceManager;
    }

    @Override
    public final void onClick(View it) {
        RateUsDialogFragment.Companion companion = RateUsDialogFragment.Companion;
        RateUsDialogFragment fragment = this.dialogFragment;
        DataSourceManager dataSourceManager = this.dataSourceManager;
        // The scope is taken from the fragment rather than a global one.
        StatusUtils.getCoroutineScope(fragment.v()).launch(new NegativeClickContinuation(dataSourceManager, fragment, null));
    }
}
