// Stand-in for Play Core asset delivery internals (not served): its tagged logger.
package logging;

import android.util.Log;

import java.util.Locale;

/** Logs formatted messages under one tag. */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /** Logs String.format(format, args) at the given android.util.Log priority. */
    public void log(int priority, String format, Object... args) {
        Log.println(priority, tag, String.format(Locale.US, format, args));
    }

    /** Logs String.format(format, args) as an error together with the throwable. */
    public void error(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args), error);
    }
}
