/*
 * Gives typed access to the progress bar layout through data binding. inflate creates the binding
 * with no parent and does not attach it, so the caller must add binding.getRoot() to a view tree
 * itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevo.englishtogujaratitranslation.R;

/**
 * Binding of layout zendavia_layout_progress_bar, whose root is the progress bar itself.
 */
public abstract class ProgressBarBinding extends ViewDataBinding {
    protected ProgressBarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ProgressBarBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.zendavia_layout_progress_bar, null, false);
    }
}
