/*
 * Base binding for the exit sheet layout: it keeps the exit button view handed in by the concrete
 * binding and exposes it as a final public field.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout zendavia_dialog_fragment_exit: the exit button under the SDK banner.
 */
public abstract class ExitDialogBinding extends ViewDataBinding {
    public final Button exitButton;

    protected ExitDialogBinding(Object bindingComponent, View root, int localFieldCount, Button exitButton) {
        super(bindingComponent, root, localFieldCount);
        this.exitButton = exitButton;
    }
}
