package offerpage;

import android.content.Context;
import android.view.View;

import app.core.CoroutineLauncher;

import bindings.RatingBinding;

import com.facebook.internal.d_2;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment.PositiveRatingContinuation;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment.SendFeedbackEmailContinuation;

import common.UnitValue;

import datasource.DataSourceManager;

import features.FeatureListFactory;

import functions.Callback;

import tracking.Analytics;
import tracking.TrackEventContinuation;

/**
 * Submit button of the rating bottom sheet. It splits on the star value into a positive path and a
 * feedback-email path, and each path is logged separately.
 */
public final class RateUsBottomSheetSubmitListener implements View.OnClickListener {
    public final RatingBinding ratingBinding;
    public final RateUsBottomSheetDialogFragment bottomSheet;
    public final DataSourceManager dataSourceManager;

    public RateUsBottomSheetSubmitListener(RatingBinding ratingBinding, RateUsBottomSheetDialogFragment bottomSheet, DataSourceManager dataSourceManager) {
        this.ratingBinding = ratingBinding;
        this.bottomSheet = bottomSheet;
        this.dataSourceManager = dataSourceManager;
    }

    @Override
    public final void onClick(View it) {
        RatingBinding binding = this.ratingBinding;
        RateUsBottomSheetDialogFragment fragment = this.bottomSheet;
        DataSourceManager dataSourceManager = this.dataSourceManager;
        RateUsBottomSheetDialogFragment.Companion companion = RateUsBottomSheetDialogFragment.Companion;
        UnitValue result = null;
        // Four stars or more counts as a positive rating
        if (binding.ratingBar.getRating() >= 4.0f) {
            // A rating of 3.5 falls to the feedback path, while 4.0 and 5.0 take this one.
            CoroutineLauncher.launchGlobal(new PositiveRatingContinuation(dataSourceManager, null));
            // Invoked at most once, because it is cleared right after, so a second submit cannot
            // fire it again.
            Callback<UnitValue> callback = fragment.dismissCallback;
            if (callback != null) {
                callback.invoke();
            }
            fragment.dismissCallback = null;
            d_2.i(fragment.h0());
            Context context = fragment.h0();
            // The rated mark is set only on this path; a low rating leaves it untouched.
            FeatureListFactory.markRated(context);
            Analytics analytics = Analytics.instance;
            if (analytics != null) {
                CoroutineLauncher.launch(analytics.scope, null, 0, new TrackEventContinuation(analytics, "rateus_positive_clicked", "mode", "CUSTOM_RATING_DIALOG", null), 3);
                result = UnitValue.INSTANCE;
            }
            // No analytics instance has been set up
            if (result == null) {
                Analytics.Companion.handleMissingInstance();
            }
        } else {
            // A low rating passes the binding to the feedback-email work and leaves
            // dismissCallback set.
            CoroutineLauncher.launchGlobal(new SendFeedbackEmailContinuation(dataSourceManager, fragment, binding, null));
            Analytics analytics = Analytics.instance;
            if (analytics != null) {
                CoroutineLauncher.launch(analytics.scope, null, 0, new TrackEventContinuation(analytics, "rateus_negative_clicked", "mode", "CUSTOM_RATING_DIALOG", null), 3);
                result = UnitValue.INSTANCE;
            }
            // No analytics instance has been set up
            if (result == null) {
                Analytics.Companion.handleMissingInstance();
            }
        }
        // Runs on both paths, after their async work is launched.
        fragment.b0();
    }
}
