/*
 * Background runnable that deletes the history or favourite rows, chosen by the activity's
 * isHistory flag, then reloads the same kind of list into its translations field.
 */
package app.history;

import com.raltevo.englishtogujaratitranslation.ListActivity;

public final class DeleteAllDataTask implements Runnable {
    public final ListActivity activity;

    public DeleteAllDataTask(ListActivity listActivity) {
        this.activity = listActivity;
    }

    @Override
    public final void run() {
        ListActivity listActivity = this.activity;
        listActivity.logDebug("START: deleteAllData_run");
        if (listActivity.isHistory) {
            // The reload comes after the delete, so translations reflects the table once the rows
            // are gone.
            listActivity.historyDatabase.getTranslationDao().deleteHistory();
            listActivity.translations = listActivity.historyDatabase.getTranslationDao().getHistory();
        } else {
            listActivity.historyDatabase.getTranslationDao().deleteFavourites();
            listActivity.translations = listActivity.historyDatabase.getTranslationDao().getFavourites();
        }
        listActivity.logDebug("FINISH: deleteAllHistory_run");
    }
}
