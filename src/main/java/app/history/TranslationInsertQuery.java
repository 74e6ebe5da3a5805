package app.history;

import com.raltevo.englishtogujaratitranslation.TranslationHistoryDatabase;

public final class TranslationInsertQuery extends a2.h_2 {
    public TranslationInsertQuery(TranslationHistoryDatabase translationHistoryDatabase) {
        super(translationHistoryDatabase);
    }

    @Override
    public final String b() {
        // OR REPLACE overwrites a row that conflicts on a key. An id of 0 is bound as NULL through
        // nullif, so new entities should carry id 0.
        return "INSERT OR REPLACE INTO `translationHistory` (`id`,`inputText`,`inputLang`,`outputText`,`outputLang`,`isFav`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void d(e2.f_2 statement, Object obj) {
        TranslationHistoryEntity translationHistoryEntity = (TranslationHistoryEntity) obj;
        // Binding indexes are 1-based and must follow the column order in the SQL.
        statement.Z(1, translationHistoryEntity.id);
        String str = translationHistoryEntity.inputText;
        // A null string is bound as SQL NULL, not as an empty string.
        if (str == null) {
            statement.w0(2);
        } else {
            statement.z(2, str);
        }
        String str2 = translationHistoryEntity.inputLang;
        if (str2 == null) {
            statement.w0(3);
        } else {
            statement.z(3, str2);
        }
        String str3 = translationHistoryEntity.outputText;
        if (str3 == null) {
            statement.w0(4);
        } else {
            statement.z(4, str3);
        }
        String str4 = translationHistoryEntity.outputLang;
        if (str4 == null) {
            statement.w0(5);
        } else {
            statement.z(5, str4);
        }
        // The boolean is stored as 1 or 0, the same values the delete queries filter on.
        statement.Z(6, translationHistoryEntity.isFav ? 1 : 0);
        statement.Z(7, translationHistoryEntity.createAt);
    }
}
