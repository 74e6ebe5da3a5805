/*
 * Data-binding mapper for six SDK layouts. The static table gives each R.layout id a type from 1
 * to 6. getDataBinder looks up that type and returns null for ids not in the table. Otherwise it
 * needs the view's tag, and it builds the matching binding only when the tag is the exact string
 * for that layout. If the tag differs, it throws IllegalArgumentException naming the received tag.
 * If there is no tag at all, it throws RuntimeException. collectDependencies adds only the
 * base-adapters mapper.
 */
package com.zendavia.jedy_core_sdk;

import binding.JedyappsDialogFragmentExitBindingImpl;
import binding.JedyappsDialogFragmentRateUsBindingImpl;
import binding.JedyappsDialogFragmentRateUsFilterBindingImpl;
import binding.JedyappsLayoutProgressBarBindingImpl;
import binding.JedyappsNativeMediumViewBindingImpl;
import binding.JedyappsNativeSmallViewBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevo.englishtogujaratitranslation.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Types start at 1 because SparseIntArray.get returns 0 for absent keys, and 0 is what
     * getDataBinder treats as an unknown layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        layoutIds.put(R.layout.zendavia_dialog_fragment_exit, 1);
        layoutIds.put(R.layout.zendavia_dialog_fragment_rate_us, 2);
        layoutIds.put(R.layout.zendavia_dialog_fragment_rate_us_filter, 3);
        layoutIds.put(R.layout.zendavia_layout_progress_bar, 4);
        layoutIds.put(R.layout.zendavia_native_medium_view, 5);
        layoutIds.put(R.layout.zendavia_native_small_view, 6);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, the id of zendavia_layout_progress_bar maps to 4, so case 4 compares the
        // tag against "layout/zendavia_layout_progress_bar_0".
        int layoutType = layoutIds.get(layoutId);
        if (layoutType <= 0) {
            return null;
        }
        // A missing tag skips the switch and ends in the RuntimeException at the bottom.
        Object tag = view.getTag();
        if (tag != null) {
            switch (layoutType) {
                case 1:
                    // The match is exact: a view inflated from another layout but passed with this
                    // layout's id fails here and throws with its actual tag.
                    if ("layout/zendavia_dialog_fragment_exit_0".equals(tag)) {
                        return new JedyappsDialogFragmentExitBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_exit is invalid. Received: " + tag);
                case 2:
                    if ("layout/zendavia_dialog_fragment_rate_us_0".equals(tag)) {
                        return new JedyappsDialogFragmentRateUsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_rate_us is invalid. Received: " + tag);
                case 3:
                    if ("layout/zendavia_dialog_fragment_rate_us_filter_0".equals(tag)) {
                        return new JedyappsDialogFragmentRateUsFilterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_rate_us_filter is invalid. Received: " + tag);
                case 4:
                    if ("layout/zendavia_layout_progress_bar_0".equals(tag)) {
                        return new JedyappsLayoutProgressBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_layout_progress_bar is invalid. Received: " + tag);
                case 5:
                    if ("layout/zendavia_native_medium_view_0".equals(tag)) {
                        return new JedyappsNativeMediumViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_native_medium_view is invalid. Received: " + tag);
                case 6:
                    if ("layout/zendavia_native_small_view_0".equals(tag)) {
                        return new JedyappsNativeSmallViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_native_small_view is invalid. Received: " + tag);
            }
            // Reached only for a type outside 1 to 6, which the static table never stores.
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
