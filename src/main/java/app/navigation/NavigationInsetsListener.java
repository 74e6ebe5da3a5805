package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.navigation.NavigationView;

import l6.d0_2;
import l6.i_2;

/**
 * Updates the NavigationView's inset foregrounds and top padding after each layout, based on where
 * the view sits on screen.
 */
public final class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    public NavigationInsetsListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onGlobalLayout() {
        NavigationView navigationView = this.navigationView;
        int[] location = navigationView.l;
        navigationView.getLocationOnScreen(location);
        // A top at screen y 0 means the view is under the status bar.
        boolean atEdge = location[1] == 0;
        i_2 presenter = navigationView.i;
        if (presenter.w != atEdge) {
            presenter.w = atEdge;
            // The extra top padding applies only while presenter.b has no children and the view is
            // at the top edge.
            int topPadding = (presenter.b.getChildCount() != 0 || !presenter.w) ? 0 : presenter.y;
            View view = presenter.a;
            view.setPadding(0, topPadding, 0, view.getPaddingBottom());
        }
        navigationView.setDrawTopInsetForeground(atEdge && navigationView.o);
        // The left inset applies both when the view is flush left and when it is fully off screen
        // left, for example width 300 at x -300.
        navigationView.setDrawLeftInsetForeground(location[0] == 0 || navigationView.getWidth() + location[0] == 0);
        Context context = navigationView.getContext();
        Activity activity = null;
        // Unwraps ContextWrapper layers until an Activity is found; if none is found, the bottom
        // and right insets are left unchanged.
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
            int windowUtilsValue = d0_2.a;
            WindowManager windowManager = (WindowManager) activity.getSystemService("window");
            Rect rect = null;
            // API 30 and higher use the current window bounds; older versions use the full display
            // size, with left and top at 0.
            if (Build.VERSION.SDK_INT >= 30) {
                rect = windowManager.getCurrentWindowMetrics().getBounds();
            } else {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                rect = new Rect();
                rect.right = point.x;
                rect.bottom = point.y;
            }
            // Bottom edge check, for example a 2000 px screen with an 1800 px view at y 200.
            atEdge = rect.height() - navigationView.getHeight() == location[1];
            // A fully transparent navigation bar color disables the bottom inset.
            boolean hasNavigationBarColor = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            navigationView.setDrawBottomInsetForeground(atEdge && hasNavigationBarColor && navigationView.p);
            // Right edge check, for example a 1080 px screen with a 300 px view at x 780, or a
            // view starting at x 1080 off screen.
            navigationView.setDrawRightInsetForeground(rect.width() == location[0] || rect.width() - navigationView.getWidth() == location[0]);
        }
    }
}
