// Stand-in for the data-binding runtime's androidx.databinding.DataBinderMapper (not served):
// maps an inflated layout to its generated binding, and names the mappers it defers to.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library class, this declares no View[] getDataBinder, getLayoutId or
 * convertBrIdToString.
 */
public abstract class DataBinderMapper {
    /** Returns the binding for a view inflated from layoutId, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** Mappers of other modules that are asked when this one returns null. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
