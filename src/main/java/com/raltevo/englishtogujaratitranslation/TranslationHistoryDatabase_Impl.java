/*
 * Room database implementation for translation history. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, opens and validates the single translationHistory table, then
 * builds the SQLite helper from the Room configuration. The invalidation tracker watches only that
 * table, and clearAllTables empties it. getTranslationDao lazily creates one DAO instance that all
 * callers share.
 */
package com.raltevo.englishtogujaratitranslation;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.history.TranslationHistoryDao;
import app.history.TranslationHistoryDao_Impl;

/**
 * The implementation Room loads by name for TranslationHistoryDatabase (version 1): it creates and
 * checks the translationHistory table that TranslationInsertQuery writes and hands out the DAO.
 */
public final class TranslationHistoryDatabase_Impl extends TranslationHistoryDatabase {
    /**
     * Written once, under the lock in getTranslationDao; volatile so the unlocked first read sees
     * a fully built DAO.
     */
    private volatile TranslationHistoryDao translationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate gets schema version 1. The two strings after the delegate are the identity
        // and legacy hashes that RoomOpenHelper checks against room_master_table. They equal the
        // value createAllTables writes, so a schema change must update all three together.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names, types and nullability here must agree with onValidateSchema. id
                // auto-increments, isFav and createAt are NOT NULL integers, and the four text
                // columns allow null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `translationHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputText` TEXT, `inputLang` TEXT, `outputText` TEXT, `outputLang` TEXT, `isFav` INTEGER NOT NULL, `createAt` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row under the fixed id, even if creation
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c86d4133186b68c84d877edd45137536')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Reached only on a destructive migration: every history row is lost, and then
                // registered callbacks are told.
                db.execSQL("DROP TABLE IF EXISTS `translationHistory`");
                // mCallbacks is null when no callbacks were registered, hence the check; onCreate
                // and onOpen follow the same pattern.
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored before the invalidation tracker is set up and before
                // user callbacks run, so code in those callbacks can use it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's FTS sync triggers are dropped before a migration; this schema creates no
                // FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected shape of translationHistory, one entry per column: name, type,
                // not-null flag, primary-key position (1 for id, 0 for the rest) and no default
                // value.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("inputText", new TableInfo.Column("inputText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("inputLang", new TableInfo.Column("inputLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("outputText", new TableInfo.Column("outputText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("outputLang", new TableInfo.Column("outputLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("translationHistory", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the live table's columns, foreign keys and indices from SQLite. Any
                // difference, such as a missing column or changed nullability, fails validation,
                // and the message prints both shapes.
                TableInfo existing = TableInfo.read(db, "translationHistory");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "translationHistory(app.history.TranslationHistoryEntity).\n"
                            + " Expected:\n" + expected + "\n"
                            + " Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c86d4133186b68c84d877edd45137536", "c86d4133186b68c84d877edd45137536");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There is no view-to-table mapping and no shadow table; only translationHistory is
        // observed.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "translationHistory");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws on the main thread unless the database was built to allow
        // main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        runInTransaction(() -> {
            // DELETE keeps the table and its AUTOINCREMENT counter: if the last id was 10, the
            // next insert gets 11, not 1.
            db.execSQL("DELETE FROM `translationHistory`");
        });
    }

    @Override
    public TranslationHistoryDao getTranslationDao() {
        // Double-checked locking: the fast path skips synchronization once the DAO exists, and the
        // second null check inside the lock stops two threads from each creating one.
        if (translationDao != null) {
            return translationDao;
        }
        synchronized (this) {
            if (translationDao == null) {
                translationDao = new TranslationHistoryDao_Impl(this);
            }
            return translationDao;
        }
    }
}
