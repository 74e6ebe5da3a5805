// Stand-in for Play Core asset delivery internals (not served): the extraction service's session handler.
package app.core;

import android.content.Context;

/** Runs the extraction work of AssetPackExtractionService for the app context. */
public final class ExtractionRunner {
    public final Context context;

    public ExtractionRunner(Context context) {
        this.context = context;
    }
}
