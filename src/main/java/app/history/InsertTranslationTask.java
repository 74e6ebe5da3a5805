/*
 * Runnable that stores the activity's input text, both language codes and translated text as one
 * new history entity through the DAO.
 */
package app.history;

import com.raltevo.englishtogujaratitranslation.MainActivity;

public final class InsertTranslationTask implements Runnable {
    public final MainActivity activity;

    public InsertTranslationTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Fields are read when run() executes, not at construction.
        mainActivity.historyDatabase.getTranslationDao().insert(new TranslationHistoryEntity(mainActivity.inputTextValue, mainActivity.sourceLanguageCode, mainActivity.translatedText, mainActivity.targetLanguageCode));
    }
}
