package offerpage;

import android.widget.RatingBar;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;
import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment;

import databinding.RateUsBottomSheetBinding;

/**
 * Keeps the binding's hasRating flag in step with the rating bar.
 */
public final class RateUsBottomSheetRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsBottomSheetDialogFragment bottomSheet;

    public RateUsBottomSheetRatingListener(RateUsBottomSheetDialogFragment rateUsBottomSheetDialogFragment) {
        this.bottomSheet = rateUsBottomSheetDialogFragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        BaseBottomSheetDialogFragment fragment = this.bottomSheet;
        // Any nonzero rating, even 0.5, sets hasRating, and a rating of 0 clears it. The fromUser
        // flag is ignored.
        RateUsBottomSheetDialogFragment.Companion companion = RateUsBottomSheetDialogFragment.Companion;
        ((RateUsBottomSheetBinding) fragment.getBinding()).setHasRating(!(f == 0.0f));
    }
}
