/*
 * Room shared statement that removes every translationHistory row whose isFav is 1, the value
 * TranslationInsertQuery binds when an entity's isFav is true.
 */
package app.history;

import androidx.room.SharedSQLiteStatement;

import com.raltevo.englishtogujaratitranslation.TranslationHistoryDatabase;

public final class DeleteFavouritesQuery extends SharedSQLiteStatement {
    public DeleteFavouritesQuery(TranslationHistoryDatabase translationHistoryDatabase) {
        super(translationHistoryDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM translationHistory where isFav = 1";
    }
}
