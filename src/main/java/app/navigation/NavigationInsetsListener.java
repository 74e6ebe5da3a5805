/*
 * On each global layout pass, finds where the NavigationView sits on screen and turns its inset
 * scrims on or off for each edge it touches. The top and left edges are judged from screen
 * coordinates alone. The bottom and right edges need the window bounds, so they are updated only
 * when the view's context chain leads to an Activity.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.internal.WindowUtils;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;

public final class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    public NavigationInsetsListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onGlobalLayout() {
        int[] location = new int[2];
        navigationView.getLocationOnScreen(location);
        // y 0 means the view starts at the top of the screen.
        boolean atEdge = location[1] == 0;
        NavigationMenuPresenter presenter = presenterOf(navigationView);
        if (presenter.isBehindStatusBar() != atEdge) {
            // The extra top padding applies only while the header layout has no children and the
            // view is at the top edge.
            presenter.setBehindStatusBar(atEdge);
        }
        navigationView.setDrawTopInsetForeground(atEdge && navigationView.isTopInsetScrimEnabled());
        // Left scrim when the view starts at x 0, or when width + x is 0, meaning it sits fully
        // off screen to the left, e.g. width 300 at x -300.
        navigationView.setDrawLeftInsetForeground(location[0] == 0 || navigationView.getWidth() + location[0] == 0);
        Context context = navigationView.getContext();
        Activity activity = null;
        // Unwraps ContextWrapper layers until an Activity is found; any other context ends the
        // loop with activity still null.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                break;
            } else if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        if (activity != null) {
            Rect rect = WindowUtils.getCurrentWindowBounds(activity);
            // Reuses atEdge for the bottom: window height 2400, view height 2000 and y 400 give
            // true.
            atEdge = rect.height() - navigationView.getHeight() == location[1];
            boolean hasNavigationBarColor = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            navigationView.setDrawBottomInsetForeground(atEdge && hasNavigationBarColor && navigationView.isBottomInsetScrimEnabled());
            // Right scrim when the view starts just past the window's right edge or ends exactly
            // on it.
            navigationView.setDrawRightInsetForeground(rect.width() == location[0] || rect.width() - navigationView.getWidth() == location[0]);
        }
    }

    // NavigationView keeps its menu presenter in a private field and has no getter for it.
    private static NavigationMenuPresenter presenterOf(NavigationView navigationView) {
        try {
            Field field = NavigationView.class.getDeclaredField("presenter");
            field.setAccessible(true);
            return (NavigationMenuPresenter) field.get(navigationView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
