package com.raltevo.englishtogujaratitranslation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.*;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import app.history.TranslationHistoryEntity;
import app.router.Router;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;
import com.zendavia.jedy_core_sdk.data.models.PurchaseState;
import com.zendavia.jedy_core_sdk.data.models.UserStatus;
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import translation.TranslationStandInServer;

/** Main screen after App.onCreate, against the translation stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Tts.class)
public class MainActivityTest {
    /** Robolectric's engine never reports speaking: here it speaks from speak() until stop(). */
    @Implements(TextToSpeech.class)
    public static class Tts extends ShadowTextToSpeech {
        /**
         * Null or empty last text never counts as speaking, so nothing spoken means not speaking.
         */
        @Implementation protected boolean isSpeaking() {
            return !isStopped() && getLastSpokenText() != null && !getLastSpokenText().isEmpty();
        }
    }

    HttpServer server;
    MainActivity a;
    /**
     * JUnit builds a new test object for each test, so this is read again for every test.
     */
    Context app = RuntimeEnvironment.getApplication();

    /**
     * Each test gets a new server on a free port, so the system property is set again with that
     * port.
     */
    @Before public void up() throws Exception {
        server = TranslationStandInServer.start(0, Paths.get(TranslationStandInServer.DEFAULT_GLOSSARY));
        System.setProperty("translation.url", "http://127.0.0.1:" + server.getAddress().getPort() + TranslationStandInServer.PATH);
    }

    @After public void down() { server.stop(0); }

    ActivityController<MainActivity> screen;
    /**
     * Keeps the controller so a test can later pause, stop and destroy the same activity; a null
     * intent opens the screen as a plain launch.
     */
    void open(Intent i) { screen = Robolectric.buildActivity(MainActivity.class, i).setup(); a = screen.get(); idle(); }
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    static void poll(BooleanSupplier c) throws Exception {
        // Up to 400 rounds of a 20 ms real sleep followed by idling the main looper, about 8 s in
        // all, then a final assert.
        for (int i = 0; i < 400 && !c.getAsBoolean(); i++) { Thread.sleep(20); idle(); }
        assertTrue(c.getAsBoolean());
    }
    void click(int id) { a.findViewById(id).performClick(); idle(); }
    String text(int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    String str(int id) { return a.getString(id); }
    /**
     * Sets the text directly, without key events, before clicking.
     */
    void type(String s, int button) { a.inputText.setText(s); click(button); }
    void translated(String out) throws Exception { poll(() -> text(R.id.txtOutput).equals(out)); }
    void saved(String in, String out, boolean fav) throws Exception {
        poll(() -> {
            try {
                // Runs the query on the database's own executor and blocks for it, because Room
                // refuses queries on the main thread.
                for (TranslationHistoryEntity e : TranslationHistoryDatabase.executor.submit(() -> fav ? a.historyDatabase.getTranslationDao().getFavourites()
                        : a.historyDatabase.getTranslationDao().getHistory()).get()) {
                    // A row matches only when input, output and favourite flag are all equal.
                    if (e.inputText.equals(in) && e.outputText.equals(out) && e.isFav == fav) return true;
                }
            } catch (Exception e) { throw new RuntimeException(e); }
            return false;
        });
    }
    /**
     * Registers a package named com.google.android.tts with the shadow package manager;
     * withoutEngineOffersStore leaves it out.
     */
    void installTts() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.google.android.tts";
        shadowOf(app.getPackageManager()).installPackage(p);
    }
    void status(UserStatus s) throws Exception {
        // runBlocking waits until the suspending setUserStatus has finished; c is its
        // continuation.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (x, c) -> Router.getInstance(app).getDataSource().setUserStatus(s, c));
    }
    /**
     * Takes the activity's next recorded start intent, or null if none was started.
     */
    Intent started() { return shadowOf(a).getNextStartedActivity(); }
    /**
     * Share intents are choosers, and the real intent sits under EXTRA_INTENT.
     */
    static Intent inner(Intent chooser) { return chooser.getParcelableExtra(Intent.EXTRA_INTENT); }
    /** Frames for the drawer's slide: advance the clock and draw (draw runs computeScroll). */
    void settle() {
        // A 1×1 bitmap is enough, since only the effects of draw matter.
        Canvas c = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms give the drawer 800 ms of simulated time to finish sliding.
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); a.getWindow().getDecorView().draw(c); }
    }

    @Test public void translateTypedText() throws Exception {
        open(null);
        // With an empty input box, translating only shows the mandatory-input toast.
        click(R.id.btnTranslate);
        assertEquals(str(R.string.mandatoryinputtext), ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the real mobile network info so it can be restored after the offline check.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Reports mobile data as disconnected, so a translation attempt shows the no-internet
        // toast instead.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        type("hello water", R.id.btnTranslate);
        assertEquals(str(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // The same text is still in the box, so clicking again translates it once the network is
        // back.
        click(R.id.btnTranslate);
        translated("નમસ્તે પાણી");
        // A plain translation is also stored as a non-favourite history row.
        saved("hello water", "નમસ્તે પાણી", false);
    }

    @Test public void pasteAndTranslate() throws Exception {
        open(null);
        click(R.id.btnPasteAndTranslate);
        // showedToast searches every toast shown, not just the latest.
        assertTrue(ShadowToast.showedToast(str(R.string.nodatainclipboard)));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", " good night "));
        click(R.id.btnPasteAndTranslate);
        // The pasted text is trimmed before it is placed in the input box.
        assertEquals("good night", text(R.id.txtInput));
        translated("સારું રાત");
    }

    @Test public void sharedTextTranslatedOnOpen() throws Exception {
        // A text/plain ACTION_SEND is translated as soon as the screen opens.
        open(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "thank you"));
        translated("આભાર તમે");
    }

    @Test public void speechResultAppendedAndTranslated() throws Exception {
        open(null);
        click(R.id.imgMic);
        // Without RECORD_AUDIO, the mic first asks for the permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        a.inputText.setText("hello");
        click(R.id.imgMic);
        Intent rec = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("en-US", rec.getStringExtra("android.speech.extra.LANGUAGE"));
        // Returns one recognised phrase as the speech result.
        shadowOf(a).receiveResult(rec, Activity.RESULT_OK, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("water"))));
        // The phrase is added after the existing text with a space and a trailing period.
        assertEquals("hello water.", text(R.id.txtInput));
        translated("નમસ્તે પાણી.");
    }

    @Test public void speakTogglesAndReadingCardCloses() throws Exception {
        installTts();
        open(null);
        a.inputText.setText("hello");
        // The first click speaks the input and shows the reading card.
        click(R.id.imgSpeakerInputText);
        Tts tts = (Tts) shadowOf(a.textToSpeech);
        assertEquals("hello", tts.getLastSpokenText());
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_ads).getVisibility());
        // A second click while speaking stops speech.
        click(R.id.imgSpeakerInputText);
        assertTrue(tts.isStopped());
        click(R.id.btnCloseReadingText);
        assertEquals(View.GONE, a.findViewById(R.id.card_ads).getVisibility());
        screen.pause().stop().destroy();
        // Destroying the activity shuts the engine down.
        assertTrue(tts.isShutdown());
    }

    @Test public void withoutEngineOffersStore() throws Exception {
        open(null);
        // With no engine package installed, the speaker opens a dialog that offers the store.
        click(R.id.imgSpeakerOutputText);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the dialog.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        click(R.id.imgSpeakerOutputText);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button finishes the screen and opens the store page for the engine.
        assertTrue(a.isFinishing());
        assertEquals("market://details?id=com.google.android.tts", started().getDataString());
    }

    @Test public void copyAndClear() throws Exception {
        open(null);
        a.inputText.setText(" hello ");
        a.outputText.setText("નમસ્તે");
        ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        click(R.id.imgCopy);
        assertEquals("નમસ્તે", cb.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.imgCopyInputBox);
        // The input is copied trimmed, with the copy toast shown.
        assertEquals("hello", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(str(R.string.copytoclipboardmessage), ShadowToast.getTextOfLatestToast());
        click(R.id.imgClearText);
        // Clearing empties both boxes; the concatenation is empty only if each one is.
        assertEquals("", text(R.id.txtInput) + text(R.id.txtOutput));
    }

    @Test public void shareOutput() throws Exception {
        open(null);
        click(R.id.imgShare);
        assertEquals(str(R.string.nodatatoshare), ShadowToast.getTextOfLatestToast());
        // No share intent is started while there is no output.
        assertNull(started());
        a.outputText.setText("નમસ્તે");
        click(R.id.imgShare);
        Intent in = inner(started());
        assertEquals("નમસ્તે", in.getStringExtra(Intent.EXTRA_TEXT));
        // The generic share has no package, while the app buttons below target WhatsApp and
        // Messenger.
        assertNull(in.getPackage());
        click(R.id.imgWhatsApp);
        assertEquals("com.whatsapp", inner(started()).getPackage());
        click(R.id.imgFacebook);
        assertEquals("com.facebook.orca", inner(started()).getPackage());
    }

    @Test public void favouriteSwitchesIconAndSavesFavourite() throws Exception {
        open(null);
        type("good evening", R.id.btnTranslate);
        translated("સારું સાંજ");
        click(R.id.imgFav);
        // getCreatedFromResId shows the favourite icon was switched to ic_heart.
        assertEquals(R.drawable.ic_heart, shadowOf(((ImageView) a.findViewById(R.id.imgFav)).getDrawable()).getCreatedFromResId());
        saved("good evening", "સારું સાંજ", true);
    }

    @Test public void swapExchangesLabelsHintsAndCodes() throws Exception {
        open(null);
        click(R.id.imgSwap);
        assertEquals(str(R.string.secondaryLanguageLongName) + str(R.string.primaryLanguageLongName), text(R.id.txtPrimaryLanguage) + text(R.id.txtSecondaryLanguage));
        assertEquals(str(R.string.inputtexthintSecondaryLanguage), a.inputText.getHint().toString());
        // After one swap, Gujarati is the source, and speech input uses a gu locale.
        assertEquals("GU>EN gu", a.sourceLanguageCode + ">" + a.targetLanguageCode + " " + a.inputLocale.getLanguage());
        type("પાણી", R.id.btnTranslate);
        translated("water");
        click(R.id.imgSwap);
        assertEquals("EN>GU", a.sourceLanguageCode + ">" + a.targetLanguageCode);
        assertEquals(str(R.string.inputtexthintPrimaryLanguage), a.inputText.getHint().toString());
    }

    /** Remote-config defaults: input cap 499, an interstitial on every 5th counted action. */
    @Test public void interstitialAfterConfiguredOpsAndInputCap() throws Exception {
        open(null);
        char[] many = new char[600];
        Arrays.fill(many, 'a');
        a.inputText.setText(new String(many));
        // 600 characters are cut to the 499 cap.
        assertEquals(499, text(R.id.txtInput).length());
        // Waits until the interstitial has loaded before counting actions.
        poll(() -> ads.AdManager.provider.getInterstitialState().getValue() instanceof PurchaseState.PurchaseSuccess);
        // No ad shows before each of the five clears; the fifth clear reaches the threshold.
        for (int i = 1; i <= 5; i++) {
            assertFalse(adShown());
            click(R.id.imgClearText);
        }
        poll(this::adShown);
        // Before any defaults or fetch are in, the config reads 0: typing and counting keep their values.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Replaces the defaults with a resource the test treats as holding none of these keys, so
        // the values read 0.
        config.setDefaultsAsync(R.xml.mobile_navigation);
        try {
            a.setRemoteConfigValues();
            a.inputText.setText("hello");
            assertEquals("hello", text(R.id.txtInput));
            // The threshold keeps its earlier value of 5 and the text is not cut to 0 characters.
            assertEquals(5, a.adOpsThreshold);
        } finally {
            // Restores the usual defaults so later tests see the same values.
            config.setDefaultsAsync(R.xml.remote_config_defaults);
        }
    }

    boolean adShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An ad counts as shown only when the latest dialog is showing and contains a view tagged
        // "Ad".
        return d != null && d.isShowing() && d.getWindow().getDecorView().findViewWithTag("Ad") != null;
    }

    @Test public void premiumNeverSeesReadingCard() throws Exception {
        installTts();
        // Status is set before opening so the screen starts as premium; the finally block sets
        // FREE again so later tests start as free users.
        status(UserStatus.PREMIUM);
        try {
            open(null);
            poll(() -> a.isPremium);
            a.inputText.setText("hello");
            click(R.id.imgSpeakerInputText);
            assertEquals(View.GONE, a.findViewById(R.id.card_ads).getVisibility());
        } finally {
            status(UserStatus.FREE);
        }
    }

    @Test public void drawerItems() throws Exception {
        open(null);
        DrawerLayout dl = a.findViewById(R.id.drawer_layout);
        NavigationView nv = a.findViewById(R.id.nav_view);
        // The home button opens the drawer; settle() lets the slide finish.
        shadowOf(a).clickMenuItem(android.R.id.home);
        settle();
        assertTrue(dl.isDrawerOpen(nv));
        int[] items = {R.id.nav_demo, R.id.nav_fav, R.id.nav_history, R.id.nav_feedback, R.id.nav_privacypolicy, R.id.nav_share, R.id.nav_rateus};
        List<Intent> s = new ArrayList<>();
        for (int id : items) {
            // Opens the drawer without animation, so each item starts from an open drawer and must
            // close it and start its activity.
            dl.openDrawer(nv, false);
            nv.getMenu().performIdentifierAction(id, 0);
            settle();
            assertFalse(dl.isDrawerOpen(nv));
            s.add(started());
        }
        assertEquals(str(R.string.youtubeDemoUrl), s.get(0).getDataString());
        // The default of true makes a missing extra fail, so favourites must pass false
        // explicitly.
        assertFalse(s.get(1).getBooleanExtra("IsHistory", true));
        assertTrue(s.get(2).getBooleanExtra("IsHistory", false));
        assertEquals(ListActivity.class.getName(), s.get(2).getComponent().getClassName());
        assertEquals("mailto:" + str(R.string.feedbackEmail) + "?subject=" + str(R.string.app_name), s.get(3).getDataString());
        assertEquals(str(R.string.privacyPolicyUrl), s.get(4).getDataString());
        String share = inner(s.get(5)).getStringExtra(Intent.EXTRA_TEXT);
        // Only the start is checked: the message, a blank line, the store URL with the package
        // name, then "&".
        assertTrue(share, share.startsWith(str(R.string.sharemessage) + "\n\n" + str(R.string.playStoreUrl) + a.getPackageName() + "&"));
        // Rate us shows a dialog fragment rather than starting an activity.
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RateUsDialogFragment));
        // The toolbar menu is created successfully.
        assertTrue(a.onCreateOptionsMenu(((Toolbar) a.findViewById(R.id.toolbar)).getMenu()));
    }
}
