/*
 * One listener class serves several buttons by pairing an id with an owner object. onClick
 * switches on the id and casts the owner to the type that case expects; any other id does nothing.
 */
package callbacks;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click listener that picks its action by id. Id 1: the Later button of the rate-us bottom sheet,
 * which closes the sheet (its owner) without a rating.
 */
public final class ClickIdListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public ClickIdListener(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 1:
                ((DialogFragment) this.owner).dismiss();
                return;
            default:
                return;
        }
    }
}
