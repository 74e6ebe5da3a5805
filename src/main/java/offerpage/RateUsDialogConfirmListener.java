package offerpage;

import android.content.Context;
import android.view.View;

import app.core.StatusUtils;

import com.facebook.internal.d_2;
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment.PositiveClickContinuation;

import common.UnitValue;

import datasource.DataSourceManager;

import features.FeatureListFactory;

import functions.Callback;

/**
 * Positive choice of the rate-us dialog: fires and clears dismissCallback, marks the app rated,
 * then launches the positive-click work.
 */
public final class RateUsDialogConfirmListener implements View.OnClickListener {
    public final RateUsDialogFragment dialogFragment;
    public final DataSourceManager dataSourceManager;

    public RateUsDialogConfirmListener(RateUsDialogFragment rateUsDialogFragment, DataSourceManager dataSourceManager) {
        this.dialogFragment = rateUsDialogFragment;
        this.dataSourceManager = dataSourceManager;
    }

    @Override
    public final void onClick(View it) {
        RateUsDialogFragment.Companion companion = RateUsDialogFragment.Companion;
        RateUsDialogFragment fragment = this.dialogFragment;
        DataSourceManager dataSourceManager = this.dataSourceManager;
        Callback<UnitValue> callback = fragment.dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
        // Cleared after invoking, so the callback fires at most once per assignment.
        fragment.dismissCallback = null;
        d_2.i(fragment.h0());
        Context context = fragment.h0();
        FeatureListFactory.markRated(context);
        // Launched last, so the rated mark is already set even if this work never runs.
        StatusUtils.getCoroutineScope(fragment.v()).launch(new PositiveClickContinuation(dataSourceManager, fragment, null));
    }
}
