/*
 * Confirm handler that clears a ListActivity's history or favourites, chosen by its isHistory
 * flag. It then shows the matching success toast, asks the SDK for a rate-us happy moment and
 * closes the activity.
 */
package app.history;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.raltevo.englishtogujaratitranslation.ListActivity;
import com.raltevo.englishtogujaratitranslation.NullResultCallback;
import com.raltevo.englishtogujaratitranslation.R;

public final class DeleteAllDataListener implements DialogInterface.OnClickListener {
    public final ListActivity activity;

    public DeleteAllDataListener(ListActivity listActivity) {
        this.activity = listActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ListActivity listActivity = this.activity;
        listActivity.logDebug("START: deleteAllData");
        try {
            // AsyncTask.execute only queues the delete and returns, so the toast and finish()
            // below run without waiting for the rows to be removed.
            AsyncTask.execute(new DeleteAllDataTask(listActivity));
            if (listActivity.isHistory) {
                Toast.makeText(listActivity.getApplicationContext(), listActivity.getString(R.string.delete_all_history_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(listActivity.getApplicationContext(), listActivity.getString(R.string.delete_all_fav_success), Toast.LENGTH_SHORT).show();
            }
            sdk.SdkState.showHappyMoment(listActivity, com.zendavia.jedy_core_sdk.data.models.HappyMoment.RATE_US, new NullResultCallback());
            listActivity.finish();
        } catch (Exception e) {
            listActivity.logException(e);
        }
        listActivity.logDebug("FINISH: deleteAllData");
    }
}
