/*
 * Submit button of the rate-us bottom sheet, which branches on the star rating. On a positive
 * rating it records the rating, fires the dismiss callback and opens the store listing. On a lower
 * rating it sends a feedback email built with the binding. Each branch logs its own click event,
 * and the sheet is dismissed at the end either way.
 */
package offerpage;

import android.content.Context;
import android.view.View;

import analytics.Analytics;

import sdk.SdkState;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;

import databinding.RateUsBottomSheetBinding;

import datasource.DataSourceManager;

import features.StoreListing;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class RateUsBottomSheetSubmitListener implements View.OnClickListener {
    public final RateUsBottomSheetBinding ratingBinding;
    public final RateUsBottomSheetDialogFragment bottomSheet;
    public final DataSourceManager dataSourceManager;

    public RateUsBottomSheetSubmitListener(RateUsBottomSheetBinding ratingBinding, RateUsBottomSheetDialogFragment bottomSheet, DataSourceManager dataSourceManager) {
        this.ratingBinding = ratingBinding;
        this.bottomSheet = bottomSheet;
        this.dataSourceManager = dataSourceManager;
    }

    @Override
    public final void onClick(View it) {
        RateUsBottomSheetBinding binding = this.ratingBinding;
        RateUsBottomSheetDialogFragment fragment = this.bottomSheet;
        DataSourceManager dataSourceManager = this.dataSourceManager;
        // Four stars or more counts as a positive rating
        if (binding.ratingBar.getRating() >= 4.0f) {
            // For example, 3.5 stars takes the feedback branch, while 4.0 and 4.5 take this one.
            // This launch only schedules positiveRating on the main dispatcher, so it runs after
            // this handler returns, once the callback, the store listing and the dismiss have
            // already happened.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> fragment.positiveRating(dataSourceManager, continuation));
            Function0<Unit> callback = fragment.dismissCallback;
            if (callback != null) {
                callback.invoke();
            }
            // The callback is cleared after its single invoke, so a later read of dismissCallback
            // finds null and cannot run it again.
            fragment.dismissCallback = null;
            // This is called before the store listing opens, so the flag is already set when the
            // user returns from the store.
            SdkState.skipNextResumeOffer(fragment.requireContext());
            Context context = fragment.requireContext();
            // The store listing opens only on this path; a low rating opens the feedback mail instead.
            StoreListing.openForRating(context);
            Analytics analytics = Analytics.instance;
            if (analytics != null) {
                BuildersKt.launch(analytics.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> analytics.logEvent("rateus_positive_clicked", "mode", "CUSTOM_RATING_DIALOG", continuation));
            } else {
                // No analytics instance has been set up
                Analytics.Companion.notInitialized();
            }
        } else {
            // The feedback email is sent through GlobalScope like the positive work, so it is not
            // tied to the sheet's lifecycle.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> fragment.sendFeedbackEmail(binding, dataSourceManager, continuation));
            Analytics analytics = Analytics.instance;
            if (analytics != null) {
                BuildersKt.launch(analytics.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> analytics.logEvent("rateus_negative_clicked", "mode", "CUSTOM_RATING_DIALOG", continuation));
            } else {
                // No analytics instance has been set up
                Analytics.Companion.notInitialized();
            }
        }
        // Both branches reach this line. Dismissing here does not cancel the GlobalScope
        // coroutines launched above.
        fragment.dismiss();
    }
}
