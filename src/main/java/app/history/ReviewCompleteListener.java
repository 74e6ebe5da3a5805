package app.history;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.raltevo.englishtogujaratitranslation.MainActivity;

/**
 * Refreshes remote config values after the task completes.
 */
public final class ReviewCompleteListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity mainActivity) {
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
