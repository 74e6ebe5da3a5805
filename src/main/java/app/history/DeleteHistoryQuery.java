/*
 * Room shared statement that removes every translationHistory row whose isFav is 0, the value
 * TranslationInsertQuery binds for non-favourites, so favourite rows are kept.
 */
package app.history;

import androidx.room.SharedSQLiteStatement;

import com.raltevo.englishtogujaratitranslation.TranslationHistoryDatabase;

public final class DeleteHistoryQuery extends SharedSQLiteStatement {
    public DeleteHistoryQuery(TranslationHistoryDatabase translationHistoryDatabase) {
        super(translationHistoryDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM translationHistory where isFav = 0";
    }
}
