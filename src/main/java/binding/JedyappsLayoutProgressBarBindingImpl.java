/*
 * Concrete binding for the progress bar layout; it binds no views or variables, only the root.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.ProgressBarBinding;

public class JedyappsLayoutProgressBarBindingImpl extends ProgressBarBinding {
    public JedyappsLayoutProgressBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
