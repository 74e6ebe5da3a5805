/*
 * Screen listing either translation history or favourites, chosen by the "IsHistory" intent extra.
 * onCreate sets up analytics, the shared Room database, a ListHistoryFragment (first creation
 * only), and the list adapter. It wires the delete-all button to an analytics event and a Yes/No
 * confirmation dialog, sets the header text, and asks SdkState for the rate-us happy moment. Last,
 * it starts LoadHistoryTask: that task queries the DAO off the UI thread into the translations
 * field, then hands the rows to the adapter on the UI thread. Every step of onCreate sits in one
 * try, so a failure is reported through logException and the steps after it are skipped without
 * crashing.
 */
package com.raltevo.englishtogujaratitranslation;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sdk.SdkState;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendavia.jedy_core_sdk.data.models.HappyMoment;
import com.raltevo.englishtogujaratitranslation.ui.listhistory.ListHistoryFragment;

import java.util.List;

import app.history.DeleteAllDataListener;
import app.history.CancelClickListener;
import app.history.TranslationHistoryEntity;
import app.history.TranslationHistoryAdapter;

public class ListActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and used as the Context for analytics, the database, the adapter,
     * the dialog and the inflater.
     */
    public ListActivity hostActivity;
    /**
     * True until onCreate reads the extra; it selects both the DAO query and the header and dialog
     * texts.
     */
    public boolean isHistory;
    public ListView historyListView;
    public TranslationHistoryAdapter adapter;
    public TranslationHistoryDatabase historyDatabase;
    /**
     * Written by LoadHistoryTask on its worker thread and read back in onPostExecute on the UI
     * thread.
     */
    public List<TranslationHistoryEntity> translations;
    /**
     * Rebuilt on every delete-all click.
     */
    public AlertDialog.Builder deleteDialogBuilder;
    public FirebaseAnalytics analytics;

    public ListActivity() {
        this.isHistory = true;
    }

    /**
     * Shows a short toast and logs the full stack trace under the same
     * tag as logDebug.
     */
    public final void logException(Exception ex) {
        String message = ex.getMessage() + " :: " + ex.toString();
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        message = "********** EXCEPTION ********** :: " + ex.toString();
        // Logs the exception text together with the full stack trace as one debug message.
        Log.d("MYAPP227", message + "::"+ Log.getStackTraceString(ex));

    }

    public final void logDebug(String msg) {
        Log.d("MYAPP227", msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.list_activity);

            hostActivity = this;
            analytics = FirebaseAnalytics.getInstance(hostActivity);
            historyDatabase = TranslationHistoryDatabase.getInstance(hostActivity);
            // getBoolean yields false when the key is absent. If the intent has no extras bundle,
            // this call throws, and the outer catch skips everything after it.
            isHistory = getIntent().getExtras().getBoolean("IsHistory");


            // On recreation the FragmentManager restores the fragment by itself, so adding it
            // again would place a second copy in the container.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, new ListHistoryFragment());
                // commitNow applies the replacement before returning instead of posting it for
                // later.
                transaction.commitNow();
            }

            historyListView = findViewById(R.id.listViewTranslationsHistory);
            ImageView deleteAll = findViewById(R.id.imgDeleteMain);
            TextView txtAppBarHeader = findViewById(R.id.txtAppBarHeader);

            // The adapter gets its rows only later, when LoadHistoryTask assigns adapter.items.
            adapter = new TranslationHistoryAdapter(hostActivity, translations);
            historyListView.setAdapter(adapter);

            // Each analytics call has its own try, so a failed event does not stop the
            // confirmation dialog from showing.
            deleteAll.setOnClickListener(v -> {
                logDebug("START: clickMainDelete **********");

                if (isHistory) {
                    try {
                        analytics.logEvent("DeleteAllHistory", null);

                    } catch (Exception ex) {
                        logException(ex);
                    }
                } else {
                    try {
                        analytics.logEvent("DeleteAllFavorites", null);

                    } catch (Exception ex) {
                        logException(ex);
                    }
                }

                logDebug("START: showTTSInstallationDialog");
                try {
                    deleteDialogBuilder = new AlertDialog.Builder(hostActivity);
                    if (isHistory) {
                        deleteDialogBuilder.setTitle(R.string.confirm_delete_history_title);
                        deleteDialogBuilder.setMessage(R.string.confirm_delete_history);
                    } else {
                        deleteDialogBuilder.setTitle(R.string.confirm_delete_favorites_title);
                        deleteDialogBuilder.setMessage(R.string.confirm_delete_favorites);
                    }
                    // Back presses and outside touches do not dismiss the dialog; the user must
                    // choose Yes or No.
                    deleteDialogBuilder.setCancelable(false);
                    // Yes is the neutral button; DeleteAllDataListener receives this activity.
                    deleteDialogBuilder.setNeutralButton("Yes", new DeleteAllDataListener(ListActivity.this));
                    deleteDialogBuilder.setNegativeButton("No", new CancelClickListener());
                    AlertDialog deleteDialog = deleteDialogBuilder.create();
                    deleteDialog.show();
                } catch (Exception ex) {
                    // The inner try keeps a failed analytics report from preventing
                    // logException(ex) below.
                    try {
                        String message = ex.getMessage();
                        logDebug(message);
                        Bundle b = new Bundle();
                        b.putString("Exception String", ex.toString());
                        analytics.logEvent("showTTSInstallationDialog_Ex", b);

                    } catch (Exception ex1) {
                        logException(ex1);
                    }
                    logException(ex);
                }
                logDebug("FINISH: showTTSInstallationDialog");

                logDebug("FINISH: clickMainDelete **********");
            });


            if (isHistory) {
                txtAppBarHeader.setText(getString(R.string.menu_history));
            } else {
                txtAppBarHeader.setText(getString(R.string.menu_fav));
            }

            // NullResultCallback serves as a callback that returns null.
            SdkState.showHappyMoment(
                    this,
                    HappyMoment.RATE_US_INTERSTITIAL,
                    new NullResultCallback()
            );

            logDebug("START: getTranslationHistory");
            try {
                // execute returns at once, and onCreate finishes without waiting for the query.
                new LoadHistoryTask().execute();
            } catch (Exception ex) {
                logException(ex);
            }
            logDebug("FINISH: getTranslationHistory");
        } catch (Exception ex) {
            logException(ex);
        }
    }

    /**
     * Non-static inner class, so it reads and writes the enclosing activity's isHistory,
     * historyDatabase, translations and adapter.
     */
    public final class LoadHistoryTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... voids) {
            logDebug("START: doInBackground");

            if (isHistory) {
                translations = historyDatabase.getTranslationDao().getHistory();
            } else {
                translations = historyDatabase.getTranslationDao().getFavourites();
            }

            logDebug("FINISH: doInBackground");

            return null;
        }

        /**
         * Runs on the UI thread once the rows are loaded: the adapter takes them and the list is
         * told in the same step, so it never reads rows it was not notified of.
         */
        @Override
        public final void onPostExecute(Void result) {
            adapter.items = translations;
            // The inflater comes from hostActivity, the same context the adapter was built with.
            adapter.inflater = LayoutInflater.from(hostActivity);
            adapter.notifyDataSetChanged();
        }
    }
}
