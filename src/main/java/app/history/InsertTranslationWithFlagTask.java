package app.history;

import com.raltevo.englishtogujaratitranslation.MainActivity;

/**
 * Same as InsertTranslationTask, except that it passes 1 as a fifth constructor argument, which
 * makes the row a favourite (isFav = 1).
 */
public final class InsertTranslationWithFlagTask implements Runnable {
    public final MainActivity activity;

    public InsertTranslationWithFlagTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.historyDatabase.getTranslationDao().insert(new TranslationHistoryEntity(mainActivity.inputTextValue, mainActivity.sourceLanguageCode, mainActivity.translatedText, mainActivity.targetLanguageCode, 1));
    }
}
