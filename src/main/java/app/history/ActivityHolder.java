/*
 * Holds one MainActivity in a final field and has no behavior of its own.
 */
package app.history;

import com.raltevo.englishtogujaratitranslation.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
