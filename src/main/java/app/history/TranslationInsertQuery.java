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
        // OR REPLACE overwrites a row that conflicts on a key. An id of 0 is bound as NULL through
        // nullif, so new entities should carry id 0.
        return "INSERT OR REPLACE INTO `translationHistory` (`id`,`inputText`,`inputLang`,`outputText`,`outputLang`,`isFav`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TranslationHistoryEntity obj) {
        TranslationHistoryEntity translationHistoryEntity = (TranslationHistoryEntity) obj;
        // Binding indexes are 1-based and must follow the column order in the SQL.
        statement.bindLong(1, translationHistoryEntity.id);
        String str = translationHistoryEntity.inputText;
        // A null string is bound as SQL NULL, not as an empty string.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        String str2 = translationHistoryEntity.inputLang;
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        String str3 = translationHistoryEntity.outputText;
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
        String str4 = translationHistoryEntity.outputLang;
        if (str4 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str4);
        }
        // The boolean is stored as 1 or 0, the same values the delete queries filter on.
        statement.bindLong(6, translationHistoryEntity.isFav ? 1 : 0);
        statement.bindLong(7, translationHistoryEntity.createAt);
    }
}
