/*
 * Calls getErrorCode on the given WebResourceError and returns nothing; a null argument throws
 * NullPointerException.
 */
package app.tasks;

import android.webkit.WebResourceError;

public final class WebErrorUtil {

    public static void readErrorCode(WebResourceError webError) {
        webError.getErrorCode();
    }
}
