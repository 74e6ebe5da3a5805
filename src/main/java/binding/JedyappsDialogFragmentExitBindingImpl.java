/*
 * Concrete binding for the exit sheet: it looks up the exit button in the inflated root and hands
 * it to ExitDialogBinding as exitButton.
 */
package binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.raltevo.englishtogujaratitranslation.R;

import databinding.ExitDialogBinding;

public class JedyappsDialogFragmentExitBindingImpl extends ExitDialogBinding {
    public JedyappsDialogFragmentExitBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (Button) root.findViewById(R.id.exit_button));
    }
}
