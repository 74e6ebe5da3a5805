/*
 * Places a NavigationView at chosen screen positions and checks which inset foregrounds
 * NavigationInsetsListener turns on. The at helper moves the view by translation, runs a new
 * listener's onGlobalLayout, then reads ScrimInsetsFrameLayout's private draw flags and the
 * presenter's behind-status-bar state by reflection into a short code. The test moves the view
 * between places and changes the navigation bar colour between calls.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.google.android.material.internal.*;
import com.google.android.material.navigation.NavigationView;
import com.raltevo.englishtogujaratitranslation.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The insets listener sets the navigation view's inset foregrounds from where it sits on screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationInsetsListenerTest {
    private NavigationView view;

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, so callers pass the
        // declaring class, not the view's own.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Moves the view to screen x, y, runs the listener and reads the top, left, right and bottom flags and the presenter. */
    private String at(int x, int y) throws Exception {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Translation moves the view on screen without a new layout; adding the gap between the
        // current and wanted location lands it exactly at x, y.
        view.setTranslationX(view.getTranslationX() + x - location[0]);
        view.setTranslationY(view.getTranslationY() + y - location[1]);
        new NavigationInsetsListener(view).onGlobalLayout();
        StringBuilder flags = new StringBuilder();
        for (String side : new String[]{"Top", "Left", "Right", "Bottom"}) {
            flags.append((Boolean) field(ScrimInsetsFrameLayout.class, view, "draw" + side + "InsetForeground") ? side.charAt(0) : '-');
        }
        return flags + (((NavigationMenuPresenter) field(NavigationView.class, view, "presenter")).isBehindStatusBar() ? " behind" : "");
    }

    @Test
    public void insetForegroundsFollowTheViewsPlace() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        view = new NavigationView(new ContextThemeWrapper(activity, R.style.AppTheme));
        root.addView(view, new FrameLayout.LayoutParams(200, 300));
        activity.setContentView(root);
        // Idling runs the pending layout, so screen locations are real before the first call.
        shadowOf(Looper.getMainLooper()).idle();
        Rect window = WindowUtils.getCurrentWindowBounds(activity);

        assertEquals("TL-- behind", at(0, 0));
        activity.getWindow().setNavigationBarColor(Color.BLACK);
        // The T and L flags set by the first call now read false, so the listener clears flags as
        // well as setting them.
        assertEquals("--RB", at(window.width() - 200, window.height() - 300));
        // No bottom foreground under a transparent navigation bar; a view fully off screen left gets the left one.
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        assertEquals("--R-", at(window.width() - 200, window.height() - 300));
        assertEquals("-L--", at(-200, 50));
    }
}
