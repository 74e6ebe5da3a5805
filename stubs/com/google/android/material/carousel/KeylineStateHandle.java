// Stand-in for material's package-private carousel KeylineState (material 1.9.0), which code outside
// com.google.android.material.carousel cannot name. It sits in that package and carries the real
// KeylineState, so ui.carousel code can hand one back to the layout manager (see KeylineStateListHandle).
package com.google.android.material.carousel;

public final class KeylineStateHandle {
    final KeylineState state;

    KeylineStateHandle(KeylineState state) {
        this.state = state;
    }
}
