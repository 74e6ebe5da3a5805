/*
 * Button listener that passes the click to the fragment's negativeClick, together with the data
 * source manager, as a coroutine. Unlike the confirm listener, it does not fire dismissCallback,
 * open the store or dismiss the dialog itself.
 */
package offerpage;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;

import datasource.DataSourceManager;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RateUsDialogSyncClickListener implements View.OnClickListener {
    public final RateUsDialogFragment dialogFragment;
    public final DataSourceManager dataSourceManager;

    public RateUsDialogSyncClickListener(RateUsDialogFragment rateUsDialogFragment, DataSourceManager dataSourceManager) {
        this.dialogFragment = rateUsDialogFragment;
        this.dataSourceManager = dataSourceManager;
    }

    @Override
    public final void onClick(View it) {
        RateUsDialogFragment fragment = this.dialogFragment;
        DataSourceManager dataSourceManager = this.dataSourceManager;
        // The work runs in the view lifecycle scope, so it is cancelled if the fragment's view is
        // destroyed before negativeClick finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> fragment.negativeClick(dataSourceManager, continuation));
    }
}
