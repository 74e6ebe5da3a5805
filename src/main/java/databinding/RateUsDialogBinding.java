/*
 * Exposes the rate-us dialog's app icon and three buttons as final fields, which a subclass
 * constructor fills once. Unlike the rating sheet binding, it declares no variables, so callers
 * only read views from it and attach listeners.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout zendavia_dialog_fragment_rate_us_filter (the rate-us dialog).
 */
public abstract class RateUsDialogBinding extends ViewDataBinding {
    public final ImageView appIcon;
    public final Button confirmButton;
    public final Button dismissButton;
    public final Button syncButton;

    protected RateUsDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView appIcon, Button confirmButton, Button dismissButton, Button syncButton) {
        super(bindingComponent, root, localFieldCount);
        this.appIcon = appIcon;
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
        this.syncButton = syncButton;
    }
}
