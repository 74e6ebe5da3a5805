/*
 * Base binding for the medium native-ad layout. Its static inflate is the entry point, and it
 * binds no child views or variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevo.englishtogujaratitranslation.R;

/**
 * Binding of layout zendavia_native_medium_view, whose root is the native-ad TemplateView.
 */
public abstract class JedyappsNativeMediumViewBinding extends ViewDataBinding {
    protected JedyappsNativeMediumViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static JedyappsNativeMediumViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML root's layout_ attributes produce no LayoutParams; the caller
        // adds the returned root to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.zendavia_native_medium_view, null, false);
    }
}
