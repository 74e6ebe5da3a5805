/*
 * Concrete subclass of JedyappsNativeMediumViewBinding; it wraps only the inflated root and binds
 * no child views or variables.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.JedyappsNativeMediumViewBinding;

public class JedyappsNativeMediumViewBindingImpl extends JedyappsNativeMediumViewBinding {
    public JedyappsNativeMediumViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
