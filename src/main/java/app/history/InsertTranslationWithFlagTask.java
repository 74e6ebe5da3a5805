package app.history;

import com.raltevo.englishtogujaratitranslation.MainActivity;

/**
 * Same as InsertTranslationTask, except that it passes 0 as a fifth constructor argument.
 */
public final class InsertTranslationWithFlagTask implements Runnable {
    public final MainActivity activity;

    public InsertTranslationWithFlagTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.historyDatabase.getTranslationDao().insert(new TranslationHistoryEntity(mainActivity.inputTextValue, mainActivity.sourceLanguageCode, mainActivity.blankText, mainActivity.targetLanguageCode, 0));
    }
}
