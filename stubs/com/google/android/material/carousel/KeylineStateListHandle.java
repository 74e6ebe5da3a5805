// Stand-in for material's package-private carousel KeylineStateList (material 1.9.0) and for the two
// private CarouselLayoutManager members its smooth scroller reads (the keylineStateList field and
// getScrollOffsetForPosition), which have no public form. It sits in the carousel package, so it can use
// KeylineStateList.getDefaultState(); the two private members are read by reflection from the real
// layout manager. `defaultState` is the list's default keyline state.
package com.google.android.material.carousel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class KeylineStateListHandle {
    public final KeylineStateHandle defaultState;

    KeylineStateListHandle(KeylineStateList list) {
        this.defaultState = new KeylineStateHandle(list.getDefaultState());
    }

    // The layout manager's keyline state list; null until its first layout.
    public static KeylineStateListHandle of(CarouselLayoutManager manager) {
        try {
            Field field = CarouselLayoutManager.class.getDeclaredField("keylineStateList");
            field.setAccessible(true);
            KeylineStateList list = (KeylineStateList) field.get(manager);
            return list == null ? null : new KeylineStateListHandle(list);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The scroll offset at which the item at position sits in the given keyline state.
    public static int scrollOffsetForPosition(CarouselLayoutManager manager, KeylineStateHandle state, int position) {
        try {
            Method method = CarouselLayoutManager.class.getDeclaredMethod("getScrollOffsetForPosition", KeylineState.class, int.class);
            method.setAccessible(true);
            return (Integer) method.invoke(manager, state.state, position);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
