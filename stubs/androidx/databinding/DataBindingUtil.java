// Stand-in for the data-binding runtime's androidx.databinding.DataBindingUtil (not served):
// inflates a layout and asks the app's mapper, then the mappers it depends on, for its binding.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBindingUtil {
    /** The app's generated mapper (androidx.databinding.DataBinderMapperImpl). */
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // The library binds the views the layout added to parent, through the View[] overload
            // when there are several; here only the last child is bound.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(null, view, layoutId);
    }

    /** Asks each mapper once, the app's first and then its dependencies, until one knows the layout. */
    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        List<DataBinderMapper> pending = new ArrayList<>();
        Set<Class<?>> seen = new HashSet<>();
        pending.add(sMapper);
        while (!pending.isEmpty()) {
            DataBinderMapper mapper = pending.remove(0);
            if (!seen.add(mapper.getClass())) {
                continue;
            }
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
            pending.addAll(mapper.collectDependencies());
        }
        return null;
    }
}
