/*
 * Acts as the root data binding mapper. It resolves no layouts itself and returns the app
 * package's mapper as its only dependency, so every layout lookup goes there.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-level mapper that DataBindingUtil starts from: it has no layouts itself and hands every
 * lookup to the app's mapper, which lists the SDK's.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new com.raltevo.englishtogujaratitranslation.DataBinderMapperImpl());
        return arrayList;
    }
}
