package ui.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.KeylineStateListHandle;

/**
 * Smooth scroller that measures distance in carousel scroll offsets instead of child view
 * positions. Both overrides compare the layout manager's current horizontal offset with the offset
 * that the default keyline state gives for an adapter position.
 */
public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager manager, Context context) {
        super(context);
        layoutManager = manager;
    }

    /**
     * The offset from the current scroll offset to the view's adapter position, truncated to int.
     */
    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        // Current offset minus target offset: at offset 300 with a target position at offset 100,
        // the result is 200.
        return (int) (layoutManager.computeHorizontalScrollOffset(null) - KeylineStateListHandle.scrollOffsetForPosition(layoutManager, KeylineStateListHandle.of(layoutManager).defaultState, layoutManager.getPosition(view)));
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        KeylineStateListHandle keylines = KeylineStateListHandle.of(layoutManager);
        // Returns null, meaning no scroll direction, while the keyline states are still unset.
        if (keylines == null) {
            return null;
        }
        // The vector is target offset minus current offset, with y fixed at 0 because the carousel
        // scrolls horizontally. At offset 300 with a target at 100, x is -200, so the scroll runs
        // backward.
        return new PointF(KeylineStateListHandle.scrollOffsetForPosition(layoutManager, keylines.defaultState, targetPosition) - layoutManager.computeHorizontalScrollOffset(null), 0.0f);
    }
}
