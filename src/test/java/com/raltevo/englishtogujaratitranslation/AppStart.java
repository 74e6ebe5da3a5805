package com.raltevo.englishtogujaratitranslation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import translation.TranslationStandInServer;

/** The start: Robolectric as host. Creates App and its providers, launches SplashActivity, follows it to its next screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the server's
        // address.
        HttpServer server = TranslationStandInServer.start(0, Paths.get(TranslationStandInServer.DEFAULT_GLOSSARY));
        System.setProperty("translation.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + TranslationStandInServer.PATH);
        try {
            // Prints which Application class Robolectric created for this run.
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // As the platform does when the process starts: the manifest's provider makes the process lifecycle follow the activities.
            Robolectric.setupContentProvider(InitializationProvider.class);
            // setup() takes the splash through create, start and resume before the loop drives its
            // work.
            Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            // The splash works on the main looper and background dispatchers: let both run until it opens a screen.
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Takes the recorded start intent off the application's queue, so each intent is
                // seen only once.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Dialog ad = ShadowDialog.getLatestDialog();
                if (ad != null && ad.isShowing()) {
                    // A free user gets the splash interstitial first (the ads stand-in): close it as the user would.
                    System.out.println("Closing the interstitial placeholder");
                    ad.dismiss();
                }
                if (next == null) {
                    // Real sleep lets background threads progress, since idleFor only advances the
                    // main looper.
                    Thread.sleep(20);
                }
            }
            // If no screen was started within the limit, the splash itself is the screen reported.
            if (next != null) {
                // Resolves the target class from the intent's component, so this relies on the
                // splash using an explicit intent.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The intent is passed along so its extras reach the new activity.
                shown = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            View root = shown.getWindow().getDecorView();
            System.out.println("Showing: " + shown.getClass().getName());
            // The state depends on the InitializationProvider set up earlier.
            System.out.println("Process lifecycle: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
            printTexts(root);
            save(root, new File("target/start-screenshot.png"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks the view tree depth first and prints each visible TextView with text, which includes
     * buttons and edit fields. A view that is not VISIBLE is skipped together with all of its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // Width and height are raised to at least 1 because a view that was never laid out reports
        // 0, and createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory under the working directory if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
