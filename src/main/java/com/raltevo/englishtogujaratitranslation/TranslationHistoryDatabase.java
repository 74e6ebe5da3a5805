package com.raltevo.englishtogujaratitranslation;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.history.TranslationHistoryDao;

/**
 * Room database for translation history, giving access through TranslationHistoryDao. getInstance
 * builds one instance per process with double-checked locking; the volatile field lets other
 * threads see a fully built instance. It uses the application context, so no activity is retained.
 * The executor is a shared fixed pool of four threads.
 */
public abstract class TranslationHistoryDatabase extends RoomDatabase {
    public static volatile TranslationHistoryDatabase instance;

    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static TranslationHistoryDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (TranslationHistoryDatabase.class) {
                if (instance == null) {
                    // The first caller's context decides the application context, and later calls
                    // reuse this instance whatever context they pass.
                    instance = Room.databaseBuilder(context.getApplicationContext(), TranslationHistoryDatabase.class, "translation_history_database").build();
                }
            }
        }
        return instance;
    }

    public abstract TranslationHistoryDao getTranslationDao();
}
