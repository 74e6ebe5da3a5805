/*
 * Implements the translation history DAO over the Room database. Inserts run in a transaction
 * through the insert query. The two deletes share runDelete, which borrows a compiled statement
 * and always returns it. Both reads share readRows, which runs one parameterized SELECT filtered
 * on isFav and maps each cursor row to an entity. Every method is blocking.
 */
package app.history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltevo.englishtogujaratitranslation.TranslationHistoryDatabase;

import java.util.ArrayList;

/**
 * The DAO implementation Room would generate, built from the hand-written parts: TranslationInsertQuery
 * for insert, DeleteHistoryQuery / DeleteFavouritesQuery for the deletes, and one read per kind of row.
 */
public final class TranslationHistoryDao_Impl implements TranslationHistoryDao {
    private final TranslationHistoryDatabase database;
    private final TranslationInsertQuery insertQuery;
    private final DeleteHistoryQuery deleteHistoryQuery;
    private final DeleteFavouritesQuery deleteFavouritesQuery;

    public TranslationHistoryDao_Impl(TranslationHistoryDatabase database) {
        this.database = database;
        this.insertQuery = new TranslationInsertQuery(database);
        this.deleteHistoryQuery = new DeleteHistoryQuery(database);
        this.deleteFavouritesQuery = new DeleteFavouritesQuery(database);
    }

    @Override
    public void insert(TranslationHistoryEntity translationHistoryEntity) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.runInTransaction(() -> insertQuery.insert(translationHistoryEntity));
    }

    /**
     * Removes the history rows (isFav 0) only.
     */
    @Override
    public void deleteHistory() {
        runDelete(deleteHistoryQuery);
    }

    /**
     * Removes the favourite rows (isFav 1) only.
     */
    @Override
    public void deleteFavourites() {
        runDelete(deleteFavouritesQuery);
    }

    private void runDelete(SharedSQLiteStatement query) {
        database.assertNotSuspendingTransaction();
        // acquire hands out a reusable compiled statement. The finally block returns it even when
        // the delete throws, so the shared statement is never left held.
        SupportSQLiteStatement statement = query.acquire();
        try {
            database.runInTransaction(() -> {
                // The affected-row count is discarded; a delete that matches no rows is not an
                // error.
                statement.executeUpdateDelete();
            });
        } finally {
            query.release(statement);
        }
    }

    @Override
    public ArrayList<TranslationHistoryEntity> getHistory() {
        return readRows(0);
    }

    @Override
    public ArrayList<TranslationHistoryEntity> getFavourites() {
        return readRows(1);
    }

    /**
     * Reads the rows whose isFav equals the given flag, oldest first.
     */
    private ArrayList<TranslationHistoryEntity> readRows(long isFav) {
        // One bind argument. The query object is pooled and goes back to the pool in the finally
        // block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM translationHistory WHERE isFav = ?", 1);
        query.bindLong(1, isFav);
        database.assertNotSuspendingTransaction();
        // Not run in a transaction and given no cancellation signal; the cursor is read eagerly
        // into the list below.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Each column index is looked up once, and the lookup throws if the result has no such
            // column.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int inputTextIndex = cursor.getColumnIndexOrThrow("inputText");
            int inputLangIndex = cursor.getColumnIndexOrThrow("inputLang");
            int outputTextIndex = cursor.getColumnIndexOrThrow("outputText");
            int outputLangIndex = cursor.getColumnIndexOrThrow("outputLang");
            int isFavIndex = cursor.getColumnIndexOrThrow("isFav");
            int createAtIndex = cursor.getColumnIndexOrThrow("createAt");
            // Sized to the row count so the list need not grow. An empty result gives an empty
            // list, not null.
            ArrayList<TranslationHistoryEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The four text columns may be NULL and become null fields. id, isFav and createAt
                // are set after the constructor, overwriting its current-time stamp and its false
                // flag.
                TranslationHistoryEntity row = new TranslationHistoryEntity(
                        cursor.isNull(inputTextIndex) ? null : cursor.getString(inputTextIndex),
                        cursor.isNull(inputLangIndex) ? null : cursor.getString(inputLangIndex),
                        cursor.isNull(outputTextIndex) ? null : cursor.getString(outputTextIndex),
                        cursor.isNull(outputLangIndex) ? null : cursor.getString(outputLangIndex));
                row.id = cursor.getInt(idIndex);
                row.isFav = cursor.getInt(isFavIndex) != 0;
                row.createAt = cursor.getLong(createAtIndex);
                rows.add(row);
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
