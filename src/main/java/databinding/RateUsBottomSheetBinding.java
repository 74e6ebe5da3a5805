/*
 * Holds the rating sheet's three buttons and its rating bar, which a subclass constructor passes
 * in once and which never change afterwards. It also holds the hasRating variable that the
 * subclass binds to the layout. Callers set hasRating whenever the rating changes and only read
 * the view fields to attach listeners.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout zendavia_dialog_fragment_rate_us (the rating bottom sheet). Its variable
 * hasRating drives whether the submit button is enabled.
 */
public abstract class RateUsBottomSheetBinding extends ViewDataBinding {
    public final Button dismissButton;
    public final Button laterButton;
    public final RatingBar ratingBar;
    public final Button submitButton;

    protected Boolean mHasRating;

    protected RateUsBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, Button dismissButton, Button laterButton, RatingBar ratingBar, Button submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.dismissButton = dismissButton;
        this.laterButton = laterButton;
        this.ratingBar = ratingBar;
        this.submitButton = submitButton;
    }

    public abstract void setHasRating(Boolean hasRating);
}
