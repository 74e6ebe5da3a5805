/*
 * Robolectric test that CarouselSmoothScroller computes a direction toward a target item and
 * drives a CarouselLayoutManager onto it. It first checks that no scroll vector exists before the
 * manager has laid out. It then lays out a RecyclerView of ten fixed-width items in an activity
 * and takes the vector to item 4. Finally it runs a smooth scroll to that item and expects the
 * final horizontal offset to equal the vector's x.
 */
package ui.carousel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.raltevo.englishtogujaratitranslation.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The carousel smooth scroller steers a real carousel to its target item. */
@RunWith(RobolectricTestRunner.class)
public class CarouselSmoothScrollerTest {
    @Test
    public void scrollsTheCarouselToTheTargetItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is wrapped in the app theme so the carousel and its items resolve their
        // theme attributes.
        ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.AppTheme);
        CarouselLayoutManager manager = new CarouselLayoutManager();
        // No keylines before the first layout: no direction yet.
        assertNull(new CarouselSmoothScroller(manager, context).computeScrollVectorForPosition(4));
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // CarouselLayoutManager needs each item's root to be a MaskableFrameLayout. Each
                // item is 150 px wide and as tall as the list.
                MaskableFrameLayout item = new MaskableFrameLayout(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(150, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Ten items of 150 px make 1500 px of content in a 400 px container, so the list
                // can scroll.
                return 10;
            }
        });
        activity.setContentView(recycler, new ViewGroup.LayoutParams(400, 200));
        // Runs the pending layout so the manager builds its keylines.
        shadowOf(Looper.getMainLooper()).idle();

        CarouselSmoothScroller scroller = new CarouselSmoothScroller(manager, context);
        PointF toFourth = scroller.computeScrollVectorForPosition(4);
        // A positive x and zero y: forward along the horizontal axis only.
        assertTrue(toFourth.x > 0 && toFourth.y == 0);
        // Once item 4 is laid out, calculateDxToMakeVisible gives the last step onto it.
        scroller.setTargetPosition(4);
        manager.startSmoothScroll(scroller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The scroll starts from offset 0, so the vector's x, truncated to int, is the whole
        // distance to item 4.
        assertEquals((int) toFourth.x, manager.computeHorizontalScrollOffset(null));
    }
}
