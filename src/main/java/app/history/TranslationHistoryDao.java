/*
 * Data access contract for translation history: two bulk deletes, two reads split by favourite
 * state, and a single-row insert.
 */
package app.history;

import java.util.ArrayList;

public interface TranslationHistoryDao {
    void deleteHistory();

    void deleteFavourites();

    ArrayList<TranslationHistoryEntity> getFavourites();

    ArrayList<TranslationHistoryEntity> getHistory();

    void insert(TranslationHistoryEntity translationHistoryEntity);
}
