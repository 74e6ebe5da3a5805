/*
 * Keeps the bottom sheet binding's hasRating flag in step with the rating bar: any nonzero rating
 * sets it true, and a rating of 0 sets it false.
 */
package offerpage;

import android.widget.RatingBar;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;

public final class RateUsBottomSheetRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsBottomSheetDialogFragment bottomSheet;

    public RateUsBottomSheetRatingListener(RateUsBottomSheetDialogFragment rateUsBottomSheetDialogFragment) {
        this.bottomSheet = rateUsBottomSheetDialogFragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is not checked, so changes made in code also update the flag.
        this.bottomSheet.getBinding().setHasRating(!(rating == 0.0f));
    }
}
