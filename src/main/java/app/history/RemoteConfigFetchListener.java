/*
 * Completion callback for a remote config fetch-and-activate task. It asks the main activity to
 * reread its remote config values once the task has succeeded.
 */
package app.history;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.raltevo.englishtogujaratitranslation.MainActivity;

/**
 * Refreshes remote config values after remote config's fetch-and-activate task completes.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    /**
     * Held strongly, so the activity stays referenced for as long as this listener is.
     */
    public final MainActivity activity;

    public RemoteConfigFetchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // The refresh runs only when the task is successful; otherwise the completion is ignored.
        if (task.isSuccessful()) {
            this.activity.setRemoteConfigValues();
        }
    }
}
