/*
 * Concrete subclass of JedyappsNativeSmallViewBinding; it wraps just the inflated root, with no
 * child views or variables bound.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.JedyappsNativeSmallViewBinding;

public class JedyappsNativeSmallViewBindingImpl extends JedyappsNativeSmallViewBinding {
    public JedyappsNativeSmallViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
