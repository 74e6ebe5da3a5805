/*
 * Room insertion adapter that writes one TranslationHistoryEntity into translationHistory:
 * createQuery supplies the SQL and bind fills its seven placeholders in column order.
 */
package app.history;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltevo.englishtogujaratitranslation.TranslationHistoryDatabase;

public final class TranslationInsertQuery extends EntityInsertionAdapter<TranslationHistoryEntity> {
    public TranslationInsertQuery(TranslationHistoryDatabase translationHistoryDatabase) {
        super(translationHistoryDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so an unsaved entity brings no id of its own. OR
        // REPLACE makes a row that clashes with an existing key replace it instead of failing.
        return "INSERT OR REPLACE INTO `translationHistory` (`id`,`inputText`,`inputLang`,`outputText`,`outputLang`,`isFav`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TranslationHistoryEntity entity) {
        statement.bindLong(1, entity.id);
        String inputText = entity.inputText;
        // A null String field is bound as SQL NULL rather than passed to bindString.
        if (inputText == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, inputText);
        }
        String inputLang = entity.inputLang;
        if (inputLang == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, inputLang);
        }
        String outputText = entity.outputText;
        if (outputText == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, outputText);
        }
        String outputLang = entity.outputLang;
        if (outputLang == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, outputLang);
        }
        // The boolean becomes 1 or 0, the values the two delete statements filter on.
        statement.bindLong(6, entity.isFav ? 1 : 0);
        statement.bindLong(7, entity.createAt);
    }
}
