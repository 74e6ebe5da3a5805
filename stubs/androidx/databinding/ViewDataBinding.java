// Stand-in for the data-binding runtime's androidx.databinding.ViewDataBinding (not served):
// the base of the generated binding classes, holding the root view of the inflated layout.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * Unlike the data-binding runtime, this stub ignores bindingComponent and localFieldCount.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
