/*
 * Concrete binding for the rate-us dialog: it looks up the app icon and the confirm, dismiss and
 * sync buttons in the inflated root and passes them to RateUsDialogBinding.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.raltevo.englishtogujaratitranslation.R;

import databinding.RateUsDialogBinding;

public class JedyappsDialogFragmentRateUsFilterBindingImpl extends RateUsDialogBinding {
    public JedyappsDialogFragmentRateUsFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The argument order must match RateUsDialogBinding's constructor; swapping two Buttons
        // would still compile.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.app_icon),
                (Button) root.findViewById(R.id.confirm_button),
                (Button) root.findViewById(R.id.dismiss_button),
                (Button) root.findViewById(R.id.sync_button));
    }
}
