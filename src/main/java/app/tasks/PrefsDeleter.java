/*
 * Deletes the named SharedPreferences file for a context and ignores the boolean result.
 */
package app.tasks;

import android.content.Context;

public final class PrefsDeleter {

    public static void deletePrefs(Context context, String preferencesName) {
        context.deleteSharedPreferences(preferencesName);
    }
}
