package ui.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends u_2 {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager manager, Context context) {
        super(context);
        layoutManager = manager;
    }

    /**
     * The offset from the current scroll p to the view's adapter position, truncated to int.
     */
    @Override
    public final int f(View view, int snapPreference) {
        CarouselLayoutManager carouselLayoutManager = layoutManager;
        return (int) (carouselLayoutManager.p - carouselLayoutManager.H0(carouselLayoutManager.u.a, RecyclerView.m_2.G(view)));
    }

    @Override
    public final PointF a(int targetPosition) {
        CarouselLayoutManager carouselLayoutManager = layoutManager;
        com.google.android.material.carousel.b_2 keylines = carouselLayoutManager.u;
        // Returns null, meaning no scroll direction, while u is still unset.
        if (keylines == null) {
            return null;
        }
        // The y component is always 0, so this only scrolls horizontally.
        return new PointF(carouselLayoutManager.H0(keylines.a, targetPosition) - carouselLayoutManager.p, 0.0f);
    }
}
