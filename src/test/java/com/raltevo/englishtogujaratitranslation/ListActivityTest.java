/*
 * Tests the history and favourites screens of ListActivity against the app's Room database. Each
 * test starts from a fresh singleton seeded with two history rows and one favourite. The open
 * helper holds the list's background load until the screen is laid out, runs the load, then waits
 * until the list shows the expected number of rows. Database reads the tests make themselves go
 * through a background executor. The delete-all tests click through the confirmation dialog and
 * check the toast, finishing and remaining rows.
 */
package com.raltevo.englishtogujaratitranslation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.history.TranslationHistoryDao;
import app.history.TranslationHistoryEntity;

/** The history and favourites lists and their delete-all, through ListActivity and the app's Room database. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    /**
     * The DAO of the singleton created right after reopen() in seed; the tests use it to check
     * rows directly.
     */
    private TranslationHistoryDao dao;

    @Before
    public void seed() throws Exception {
        reopen(); // an earlier test's instance is bound to its own (dead) app and file
        dao = TranslationHistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).getTranslationDao();
        // The fifth constructor argument 1 makes "love" the only favourite, as the favourites list
        // shows; the history list holds the other two.
        bg(() -> {
            dao.insert(new TranslationHistoryEntity("hello", "en", "namaste", "gu"));
            dao.insert(new TranslationHistoryEntity("water", "en", "pani", "gu"));
            dao.insert(new TranslationHistoryEntity("love", "en", "prem", "gu", 1));
            return null;
        });
    }

    /** The singleton outlives Robolectric's per-test app; close it so the next test opens its own file. */
    @After
    public void closeDb() {
        reopen();
    }

    /**
     * Closes the current singleton and clears it, so the next getInstance builds a new database
     * bound to the current test's application; the null check covers the first test.
     */
    private static void reopen() {
        if (TranslationHistoryDatabase.instance != null) TranslationHistoryDatabase.instance.close();
        TranslationHistoryDatabase.instance = null;
    }

    /** Room refuses queries on the main thread (the test thread here). */
    private static <T> T bg(Callable<T> c) throws Exception {
        // Blocks until the callable finishes on a new single-thread executor; an exception it
        // throws reaches the test wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(c).get();
    }

    /**
     * Runs up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 s in all. The
     * final idle and check let a condition that became true during the last sleep still pass.
     */
    private static void waitFor(BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", cond.getAsBoolean());
    }

    private static ListActivity open(boolean history, int rows) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("IsHistory", history);
        // Hold the load until the screen is laid out, as on a device where the first frame beats the query:
        // the ListView itself (not just the adapter) must then be told the rows arrived.
        List<Runnable> held = new ArrayList<>();
        // Async tasks started during setup are collected in held instead of running; passing null
        // afterwards restores normal execution.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ListActivity a = Robolectric.buildActivity(ListActivity.class, i).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Each held task runs to completion on its own thread, so the query runs off the main
        // thread while its result waits on the not yet idled main looper.
        for (Runnable r : held) {
            Thread t = new Thread(r);
            t.start();
            t.join();
        }
        ListView list = a.findViewById(R.id.listViewTranslationsHistory);
        // The query is done but its result not yet handed to the main thread: the adapter must not have changed under the list.
        assertEquals(list.getCount(), list.getAdapter().getCount());
        // A rows value of 0 waits for an empty list; translations is checked too, so the result
        // must have reached the activity.
        waitFor(() -> list.getChildCount() == rows && a.translations != null);
        return a;
    }

    private static String row(ListActivity a, int pos) {
        ListView list = a.findViewById(R.id.listViewTranslationsHistory);
        // getChildAt counts only rows that are laid out, which holds every row for lists this
        // small.
        View v = list.getChildAt(pos);
        // Returns a row as "input=output".
        return ((TextView) v.findViewById(R.id.inputText)).getText() + "=" + ((TextView) v.findViewById(R.id.outputText)).getText();
    }

    private static String title(ListActivity a) {
        return ((TextView) a.findViewById(R.id.txtAppBarHeader)).getText().toString();
    }

    /**
     * Clicks the delete icon and idles the main looper so the confirmation dialog shows, then
     * returns that dialog.
     */
    private static AlertDialog askDeleteAll(ListActivity a) {
        a.findViewById(R.id.imgDeleteMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void historyAndFavouritesListTheirRows() throws Exception {
        ListActivity h = open(true, 2);
        assertEquals("History", title(h));
        assertEquals("hello=namaste", row(h, 0));
        assertEquals("water=pani", row(h, 1));
        ListActivity f = open(false, 1);
        assertEquals("Favourites", title(f));
        assertEquals("love=prem", row(f, 0));
    }

    @Test
    public void deleteAllNoKeepsRowsYesDeletesOnlyHistory() throws Exception {
        ListActivity h = open(true, 2);
        AlertDialog d = askDeleteAll(h);
        // The negative answer closes the dialog, keeps the activity open and leaves both history
        // rows in the database.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertFalse(h.isFinishing());
        assertEquals(2, bg(dao::getHistory).size());

        // Clears earlier toasts so the next check sees only the toast from this deletion.
        ShadowToast.reset();
        // The neutral button confirms deletion in this dialog: a toast, the activity finishing and
        // an emptied list follow.
        askDeleteAll(h).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("History deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(h.isFinishing());
        waitFor(() -> h.translations != null && h.translations.isEmpty());
        // Opening history again shows no rows, while the favourites list below still shows its one
        // row.
        open(true, 0);
        ListActivity f = open(false, 1);
        assertEquals("love=prem", row(f, 0));
    }

    @Test
    public void deleteAllFavouritesKeepsHistory() throws Exception {
        ListActivity f = open(false, 1);
        ShadowToast.reset();
        askDeleteAll(f).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Favourites deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
        waitFor(() -> f.translations != null && f.translations.isEmpty());
        // Deleting favourites leaves both history rows in place.
        List<TranslationHistoryEntity> left = bg(dao::getHistory);
        assertEquals(2, left.size());
        open(false, 0);
    }

    /** A new start reopens the same database file: the saved rows are still listed. */
    @Test
    public void rowsSurviveReopeningTheDatabase() throws Exception {
        // Forces getInstance to open the existing file again, so the rows listed must come from
        // storage.
        reopen();
        assertEquals("water=pani", row(open(true, 2), 1));
        // The instance read here is the one that opening the screen just created.
        assertEquals(1, bg(() -> TranslationHistoryDatabase.instance.getTranslationDao().getFavourites()).size());
    }
}
