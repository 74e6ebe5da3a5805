/*
 * Concrete binding for the rate-us bottom sheet. It finds the dismiss, later, rating bar and
 * submit views in the inflated root and hands them to RateUsBottomSheetBinding. It keeps the
 * submit button's enabled state tied to mHasRating, recomputing it after construction and on every
 * setHasRating call.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.databinding.DataBindingComponent;

import com.raltevo.englishtogujaratitranslation.R;

import databinding.RateUsBottomSheetBinding;

public class JedyappsDialogFragmentRateUsBindingImpl extends RateUsBottomSheetBinding {
    public JedyappsDialogFragmentRateUsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (Button) root.findViewById(R.id.dismiss_button),
                (Button) root.findViewById(R.id.later_button),
                (RatingBar) root.findViewById(R.id.rating_bar),
                (Button) root.findViewById(R.id.submit_button));
        // Runs before any setter, so the submit button already reflects mHasRating, disabled while
        // it is unset.
        executeBindings();
    }

    @Override
    public void setHasRating(Boolean hasRating) {
        this.mHasRating = hasRating;
        executeBindings();
    }

    /** The layout's android:enabled="@{hasRating}" on the submit button; unset counts as false. */
    private void executeBindings() {
        submitButton.setEnabled(mHasRating != null && mHasRating);
    }
}
