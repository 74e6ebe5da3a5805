package offerpage;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import sdk.SdkState;
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;

import datasource.DataSourceManager;

import features.StoreListing;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Positive choice of the rate-us dialog: fires and clears dismissCallback, opens the store listing,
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
        RateUsDialogFragment fragment = this.dialogFragment;
        DataSourceManager dataSourceManager = this.dataSourceManager;
        Function0<Unit> callback = fragment.dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
        // Cleared after invoking, so the callback fires at most once per assignment.
        fragment.dismissCallback = null;
        SdkState.skipNextResumeOffer(fragment.requireContext());
        Context context = fragment.requireContext();
        StoreListing.openForRating(context);
        // Launched last: the store listing is already open even if this work (the rating) never runs.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> fragment.positiveClick(dataSourceManager, continuation));
    }
}
