/*
 * A two-language translator screen: text reaches the input box by typing, pasting, an incoming
 * share or speech recognition, and is then trimmed, capped at maxTextLength and sent as an HTTP
 * GET whose JSON reply fills the output box. The translation direction is not stored as a flag; it
 * comes from whatever text the primary language label shows. setLanguageAndLocale turns that label
 * into the locales and language codes that translation, speech output and speech recognition all
 * read. Most user actions also call showInterstitialAd, which keeps an operation counter in
 * preferences and starts the ad coroutine when the counter reaches a multiple of the threshold set
 * by remote config. Nearly every method wraps its work in a try/catch that logs to analytics and
 * shows the exception as a toast, so a failing step is reported and later steps still run.
 */
package com.raltevo.englishtogujaratitranslation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.InputFilter;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.history.ActivityHolder;
import app.history.CancelClickListener;
import app.history.InsertTranslationTask;
import app.history.InsertTranslationWithFlagTask;
import app.history.NavigationItemListener;
import app.history.RemoteConfigFetchListener;

import app.router.ShowInterstitialCoroutineKt;
import app.router.SubscribeUserStatusCoroutineKt;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;

/**
 * Fields are public, and the instance is handed to helper classes such as ActivityHolder,
 * NavigationItemListener, RemoteConfigFetchListener and the insert tasks. onInit is the
 * TextToSpeech callback; it is registered when the engine is constructed in onCreate.
 */
public class MainActivity extends AppCompatActivity
        implements TextToSpeech.OnInitListener {
    /**
     * inputText is the box that gets sanitized and sent for translation. outputText holds the
     * shown translation, which copy, share, favourite and the output speaker read at tap time.
     */
    public TextView inputText, outputText;

    /**
     * Created only when the engine package probe in onCreate succeeds, otherwise it stays null;
     * stopSpeaking and onDestroy check for null before using it.
     */
    public TextToSpeech textToSpeech;
    /**
     * Within this file it is only read, by speakText, where true keeps the reading card hidden.
     */
    public boolean isPremium=false;
    /**
     * Set true in onCreate once the engine package is found. While it is false, speakText opens
     * the install dialog instead of speaking.
     */
    public boolean ttsAvailable=false;
    /**
     * Marks the current output as already saved. The first favourite tap sets it and clearText
     * resets it, so repeated taps insert only once.
     */
    public boolean isFavorite = false;
    /**
     * Written by isInternetConnected, which resets it to false at the start of each call, so a
     * failed check leaves false.
     */
    public boolean isConnected;
    public ImageView favoriteIcon;
    /**
     * Rebuilt on each call to showTtsInstallationDialog.
     */
    public AlertDialog.Builder ttsDialogBuilder;
    /**
     * numberOfOps mirrors the "TotalOpsVar" preference. adOpsThreshold is the divisor in
     * showInterstitialAd and stays 999 until remote config gives a non-zero value.
     */
    public int numberOfOps=0,adOpsThreshold=999;
    /**
     * Used twice: as the length filter on the input box and as the substring bound in
     * translateText. It stays 499 until remote config supplies a non-zero value.
     */
    public int maxTextLength = 499;
    /**
     * Passed to speakText at startup and when the reading card is closed; the empty check in
     * speakText keeps the card hidden for it.
     */
    public String blankText = "";
    /**
     * The last translation received; the history and favourite inserts read it.
     */
    public String translatedText = "";
    /**
     * Filled from the "showReadingTextAd" remote config key and read by speakText.
     */
    public boolean showReadingTextAd=false;

    /**
     * Set by setLanguageAndLocale. inputLocale drives the recognizer language and reading the
     * input box; outputLocale is used for reading the output box.
     */
    public Locale inputLocale,outputLocale;

    /**
     * The four short and country codes are read from string resources in onCreate.
     * sourceLanguageCode and targetLanguageCode are copies of the short codes, ordered by the
     * current direction.
     */
    public String primaryLanguageShortCode,primaryLanguageCountryCode,secondaryLanguageShortCode,secondaryLanguageCountryCode,targetLanguageCode,sourceLanguageCode;
    /**
     * Working copy of the input. getTextFromClipBoard, sanitizeInputText and translateText write
     * it, and doTranslation URL-encodes it.
     */
    public String inputTextValue;
    /**
     * The text primaryLanguageText displays is the direction switch: setLanguageAndLocale and the
     * swap handler compare it with the primary long-name resource.
     */
    public TextView primaryLanguageText,secondaryLanguageText;
    public ClipboardManager clipboardManager;

    /**
     * Obtained through getInstance in onCreate.
     */
    public TranslationHistoryDatabase historyDatabase;

    public FirebaseAnalytics firebaseAnalytics;
    public FirebaseRemoteConfig remoteConfig;

    public AppEventsLogger appEventsLogger;

    /**
     * Activity-scoped preferences from getPreferences; the editor is recreated on each write in
     * setNumberOfOps.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Built in onCreate and reused by onSupportNavigateUp.
     */
    public AppBarConfiguration appBarConfiguration;

    /**
     * Hidden in onCreate, shown by speakText and hidden again by the close-reading button.
     */
    public CardView adCardView;

    /**
     * Assigned this in onCreate so anonymous listeners and handlers can pass the activity as a
     * context.
     */
    public MainActivity activityContext;

    /**
     * Static and given the activity explicitly. The source suffix only names the analytics event,
     * e.g. "ClearText" + "Input" gives "ClearTextInput", and both boxes are cleared whichever
     * button was tapped. Speech is stopped first, the favourite state is reset for the now-empty
     * output, and the tap counts as one ad operation.
     */
    public static void clearText(MainActivity activity, String source) {
        activity.logDebug("START: clickClearText **********");
        try {
            activity.logEvent("ClearText".concat(source));
            activity.stopSpeaking();
            activity.inputText.setText("");
            activity.outputText.setText("");
            activity.favoriteIcon.setImageResource(R.drawable.ic_heart_outline);
            activity.isFavorite = false;
            activity.showInterstitialAd();
        } catch (Exception e) {
            activity.logException("clickClearText_Ex".concat(source), e);
            activity.showError(e);
        }
        activity.logDebug("FINISH: clickClearText **********");
    }

    /**
     * copyTxt serves as both the clip label and the clip text. The confirmation toast is shown
     * before setPrimaryClip, so it appears even if the copy then throws; that path logs the
     * failure with logEvent rather than logException.
     */
    public static void copyText(MainActivity activity, String copyTxt, String source) {
        ClipData clip;
        activity.logDebug("START: clickCopy **********");
        activity.logEvent("Copy".concat(source));
        activity.logDebug("START: copyToClipBoard");
        try {
            activity.showToast(activity.getString(R.string.copytoclipboardmessage));
            clip = ClipData.newPlainText(copyTxt, copyTxt);
            activity.clipboardManager.setPrimaryClip(clip);
            activity.showInterstitialAd();
        } catch (Exception e) {
            activity.logEvent("copyToClipBoard_Ex".concat(source));
            activity.showError(e);
        }
        activity.logDebug("FINISH: copyToClipBoard");
        activity.logDebug("FINISH: clickCopy **********");
    }

    // Opens the drawer on a top-level destination, otherwise navigates up via the back stack or the deep link.
    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // When NavigationUI has nothing to navigate up to, the default activity handling from
        // super runs instead.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * The order matters: views are looked up before remote config, because setRemoteConfigValues
     * writes filters on inputText. Language codes are loaded before setLanguageAndLocale, and both
     * happen before a shared intent is translated, because translation reads the codes. Click
     * listeners are attached last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ActivityHolder activityHolder = new ActivityHolder(this);
        // launchWhenStarted runs the block only while the lifecycle is at least STARTED, suspends
        // it below that and cancels it on destroy.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                return SubscribeUserStatusCoroutineKt.subscribeForUserStatus(activityHolder, continuation);
            }
        });

        inputText = findViewById(R.id.txtInput);
        outputText = findViewById(R.id.txtOutput);
        Button btnTranslate = findViewById(R.id.btnTranslate);
        Button btnPasteAndTranslate = findViewById(R.id.btnPasteAndTranslate);
        ImageView imgMic = findViewById(R.id.imgMic);
        ImageView imgSpeakerInput = findViewById(R.id.imgSpeakerInputText);
        final ImageView imgCopyInput = findViewById(R.id.imgCopyInputBox);
        ImageView imgClearInput = findViewById(R.id.imgClearText);
        ImageView imgSpeakerOutput = findViewById(R.id.imgSpeakerOutputText);
        ImageView imgShare = findViewById(R.id.imgShare);
        ImageView imgWhatsApp = findViewById(R.id.imgWhatsApp);
        ImageView imgFacebook = findViewById(R.id.imgFacebook);
        ImageView imgCopyOutput = findViewById(R.id.imgCopy);
        favoriteIcon = findViewById(R.id.imgFav);
        ImageView imgClearOutput = findViewById(R.id.imgClearTextO);
        ImageView imgSwap = findViewById(R.id.imgSwap);
        primaryLanguageText = findViewById(R.id.txtPrimaryLanguage);
        secondaryLanguageText = findViewById(R.id.txtSecondaryLanguage);
        Button btnCloseReadingText = findViewById(R.id.btnCloseReadingText);

        // Set before the analytics and logger setup below, which take it as their context.
        activityContext = this;

        logDebug("START: initializeFirebaseAndLoadRemoteConfig");
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // The builder is left unchanged, so the default Remote Config settings apply,
            // including the default minimum fetch interval.
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            FirebaseRemoteConfigSettings settings = settingsBuilder.build();
            remoteConfig.setConfigSettingsAsync(settings);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            logDebug("START: fetchAndSetRemoteConfig");
            try {
                // Applies whatever values are active right now (defaults or an earlier activation)
                // before the network fetch. The fetch-and-activate result is then passed to
                // RemoteConfigFetchListener.
                setRemoteConfigValues();
                // The activity-scoped form of addOnCompleteListener removes the listener when the
                // activity stops.
                remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigFetchListener(this));
            } catch (Exception e) {
                logException("fetchAndSetRemoteConfig_Ex", e);
                showError(e);
            }
            logDebug("FINISH: fetchAndSetRemoteConfig");
        } catch (Exception e) {
            logException("initializeFirebaseAndLoadRemoteConfig_Ex", e);
            showError(e);
        }
        logDebug("FINISH: initializeFirebaseAndLoadRemoteConfig");

        logDebug("START: initializeFBLogger");
        try {
            appEventsLogger = AppEventsLogger.newLogger(activityContext);
        } catch (Exception e) {
            logException("initializeFBLogger_Ex", e);
            showError(e);
        }
        logDebug("FINISH: initializeFBLogger");

        logDebug("START: initializeSharedPreference");
        try {
            // MODE_PRIVATE keeps the file private to this app. When no value is stored, the
            // counter starts at 0.
            prefs = getPreferences(MODE_PRIVATE);
            // Loaded here, but showInterstitialAd re-reads the preference on every call rather
            // than trusting this field.
            numberOfOps = prefs.getInt("TotalOpsVar", 0);
        } catch (Exception e) {
            logException("initializeSharedPreference_Ex", e);
            showError(e);
        }
        logDebug("FINISH: initializeSharedPreference");

        logDebug("START: initializeNavigationBar");
        try {
            NavigationView navigationView = findViewById(R.id.nav_view);
            DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

            // Destinations in this set are treated as top level by appBarConfiguration and by
            // onSupportNavigateUp.
            int[] topLevelIds = new int[]{R.id.nav_home, R.id.nav_share, R.id.nav_rateus, R.id.nav_demo, R.id.nav_feedback, R.id.nav_history, R.id.nav_privacypolicy};
            HashSet<Integer> topLevelDestinationIds = new HashSet<>();
            for (int i = 0; i < topLevelIds.length; i++) {
                topLevelDestinationIds.add(Integer.valueOf(topLevelIds[i]));
            }
            // setOpenableLayout makes the toolbar button open the drawer on the top-level
            // destinations instead of showing an up arrow.
            appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinationIds).setOpenableLayout(drawerLayout).build();
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
            // Keeps the action bar title and up button in step with the current destination.
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
            NavigationUI.setupWithNavController(navigationView, navController);
            // NavigationView holds one item listener, so this call replaces the listener
            // setupWithNavController set above. Item taps go to NavigationItemListener, and the
            // destination listener added on navController stays in place.
            navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        } catch (Exception e) {
            logException("initializeNavigationBar_Ex", e);
            showError(e);
        }
        logDebug("FINISH: initializeNavigationBar");

        try {
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        } catch (Exception e) {
            logException("initializeClipboard_Ex", e);
            showError(e);
        }

        logDebug("START: initializeTTS");
        try {
            // ttsAvailable is still false here, so the package probe always runs on creation.
            boolean googleTtsAvailable = ttsAvailable;
            if (!ttsAvailable) {
                try {
                    PackageManager packageManager = activityContext.getPackageManager();
                    // getPackageInfo throws NameNotFoundException when the engine package is not
                    // installed; that leaves googleTtsAvailable false, so textToSpeech stays null
                    // and speakText will offer the install dialog.
                    packageManager.getPackageInfo("com.google.android.tts", 0);
                    googleTtsAvailable = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            if(googleTtsAvailable)
            {
                ttsAvailable=true;
                // Binds to the named engine package; initialisation finishes asynchronously and
                // reports back through onInit.
                textToSpeech = new TextToSpeech(this, this, "com.google.android.tts");

                speakText(blankText,outputLocale);
            }

        } catch (Exception e) {
            logException("initializeTTS_Ex", e);
            showError(e);
        }
        logDebug("FINISH: initializeTTS");

        logDebug("START: setDefaultLanguage");
        try {
            // These codes feed the Locale objects and the sl/tl query parameters built later.
            primaryLanguageShortCode = getString(R.string.primaryLanguageShortCode);
            primaryLanguageCountryCode = getString(R.string.primaryLanguageCountryCode);
            secondaryLanguageShortCode = getString(R.string.secondaryLanguageShortCode);
            secondaryLanguageCountryCode = getString(R.string.secondaryLanguageCountryCode);
            // Setting both labels to their long names puts the screen in the primary-to-secondary
            // direction, which setLanguageAndLocale then reads.
            primaryLanguageText.setText(getString(R.string.primaryLanguageLongName));
            secondaryLanguageText.setText(getString(R.string.secondaryLanguageLongName));
        } catch (Exception e) {
            logException("setDefaultLanguage_Ex", e);
            showError(e);
        }
        logDebug("FINISH: setDefaultLanguage");

        setLanguageAndLocale();

        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();
            // Only a text/plain ACTION_SEND with a non-null EXTRA_TEXT is handled. Other actions,
            // types or a missing extra leave the screen untouched.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                String sharedText;
                if ("text/plain".equals(type)) {
                    sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (sharedText != null) {
                        logEvent("onSharedIntent");
                        inputText.setText(sharedText);
                        // Runs the full translateText pipeline, so shared text is sanitized,
                        // capped and checked for connectivity like typed text.
                        translateText();
                    }
                }
            }
        } catch (Exception e) {
            logException("onSharedIntent_Ex", e);
            showError(e);
        }

        historyDatabase = TranslationHistoryDatabase.getInstance(activityContext);

        adCardView = findViewById(R.id.card_ads);
        adCardView.setVisibility(View.GONE);

        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                logDebug("START: clickTranslate **********");
                try {
                    logEvent("Translate");
                    translateText();
                } catch (Exception e) {
                    logException("clickTranslate_Ex", e);
                    showError(e);
                }
                logDebug("FINISH: clickTranslate **********");
            }
        });

        // If the clipboard holds no text, getTextFromClipBoard leaves inputTextValue empty, so the
        // box is cleared and translateText shows the mandatory-input toast. Both sanitizeInputText
        // and translateText apply the same trim and collapse, which gives the same result the
        // second time.
        btnPasteAndTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                logDebug("START: clickPasteAndTranslate **********");
                try {
                    logEvent("PasteAndTranslate");
                    getTextFromClipBoard();
                    inputText.setText(inputTextValue);
                    sanitizeInputText();
                    translateText();
                } catch (Exception e) {
                    logException("clickPasteAndTranslate_Ex", e);
                    showError(e);
                }
                logDebug("FINISH: clickPasteAndTranslate **********");
            }
        });

        imgMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                logDebug("START: clickMic **********");
                try {
                    boolean hasRecordAudioPermission = true;
                    // When the permission is missing, this tap only raises the request and does
                    // not start recognition; a later tap with the permission granted does.
                    if (!checkPermission("android.permission.RECORD_AUDIO")) {
                        requestPermission("android.permission.RECORD_AUDIO");
                        hasRecordAudioPermission = false;
                    }

                    if (hasRecordAudioPermission) {
                        String inputLanguage;

                        logEvent("Mic_" + inputLocale.getLanguage());
                        // Builds a language tag such as "en-US" from the input locale, lowercasing
                        // the language and uppercasing the country.
                        inputLanguage = inputLocale.getLanguage().toLowerCase() + "-" + inputLocale.getCountry().toUpperCase();
                        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                        intent.putExtra("android.speech.extra.LANGUAGE", inputLanguage);
                        intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", inputLanguage);
                        intent.putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", true);
                        try {
                            // Request code 100 is matched in onActivityResult. If no activity
                            // handles the recognizer intent, the exception is swallowed and the
                            // tap does nothing more.
                            startActivityForResult(intent, 100);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                } catch (Exception e) {
                    logException("clickMic_Ex", e);
                    showError(e);
                }
                logDebug("FINISH: clickMic **********");
            }
        });

        imgSpeakerInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The box text is read at tap time. speakText toggles, so tapping while speech is
                // playing stops it instead of starting again; the toast shows either way.
                String readTxt = inputText.getText().toString();
                logDebug("START: clickSpeakerInputText **********");
                try {
                    logEvent("SpeakerInput");
                    showToast(getString(R.string.readingmessage));
                    speakText(readTxt, inputLocale);
                } catch (Exception e) {
                    logException("clickSpeakerInputText_Ex", e);
                    showError(e);
                }
                logDebug("FINISH: clickSpeakerInputText **********");
            }
        });

        imgCopyInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Copies the trimmed input and counts as an ad operation, through copyText.
                copyText(MainActivity.this, inputText.getText().toString().trim(), "Input");
            }
        });

        imgClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                clearText(MainActivity.this, "Input");
            }
        });

        imgSpeakerOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same toggle behaviour as the input speaker, but reads the output box in
                // outputLocale.
                String readTxt = outputText.getText().toString();
                logDebug("START: clickSpeakerOutputText **********");
                try {
                    logEvent("SpeakerOutput");
                    showToast(getString(R.string.readingmessage));
                    speakText(readTxt, outputLocale);
                } catch (Exception e) {
                    logException("clickSpeakerOutputText_Ex", e);
                    showError(e);
                }
                logDebug("FINISH: clickSpeakerOutputText **********");
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String shareTxt = outputText.getText().toString();
                logDebug("START: clickShareContentToOtherApps **********");
                try {
                    // An empty package name skips setPackage in shareToApp, so the chooser offers
                    // every app that accepts plain text.
                    String packageName = "";
                    logEvent("ShareContentToOtherApps");
                    logDebug("START: shareContentToOtherApps");
                    try {
                        shareToApp(shareTxt, packageName);
                    } catch (Exception e) {
                        logException("shareContentToOtherApps_Ex", e);
                        showError(e);
                    }
                    logDebug("FINISH: shareContentToOtherApps");
                } catch (Exception e) {
                    logException("clickShareContentToOtherApps_Ex", e);
                    showError(e);
                }
                logDebug("FINISH: clickShareToOtherApps **********");
            }
        });

        imgWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String shareTxt = outputText.getText().toString();
                logDebug("START: clickShareContentToWhatsApp **********");
                try {
                    // A non-empty package name restricts the share intent to that one app through
                    // setPackage; the chooser is still used.
                    String packageName = "com.whatsapp";
                    logEvent("ShareContentToWhatsApp");
                    logDebug("START: shareContentToWhatsApp");
                    try {
                        shareToApp(shareTxt, packageName);
                    } catch (Exception e) {
                        logException("shareContentToWhatsApp_Ex", e);
                        showError(e);
                    }
                    logDebug("FINISH: shareContentToWhatsApp");
                } catch (Exception e) {
                    logException("clickWhatsApp_Ex", e);
                    showError(e);
                }
                logDebug("FINISH: clickShareContentToWhatsApp **********");
            }
        });

        imgFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String shareTxt = outputText.getText().toString();
                logDebug("START: clickShareContentToMessenger **********");
                try {
                    String packageName = "com.facebook.orca";
                    logEvent("ShareContentToMessenger");
                    logDebug("START: shareContentToMessenger");
                    try {
                        shareToApp(shareTxt, packageName);
                    } catch (Exception e) {
                        logException("shareContentToMessenger_Ex", e);
                        showError(e);
                    }
                    logDebug("FINISH: shareContentToMessenger");
                } catch (Exception e) {
                    logException("clickFacebook_Ex", e);
                    showError(e);
                }
                logDebug("FINISH: clickShareContentToMessenger **********");
            }
        });

        imgCopyOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                copyText(MainActivity.this, outputText.getText().toString().trim(), "Output");
            }
        });

        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                logDebug("START: clickFavorite **********");
                logEvent("Favorite");
                // Blank output does nothing beyond logging. When the output is already a
                // favourite, the toast and ad count still run but no second insert is queued.
                if (outputText.getText().toString().trim().length() > 0) {
                    if (!isFavorite) {

                        logDebug("START: insertIntoFavorites");
                        try {
                            // AsyncTask.execute queues the Runnable on the shared serial executor,
                            // so this insert runs after any history insert queued earlier. The
                            // icon and flag change as soon as the task is queued; an exception
                            // inside the task does not reach this catch.
                            AsyncTask.execute(new InsertTranslationWithFlagTask(activityContext));
                            favoriteIcon.setImageResource(R.drawable.ic_heart);
                            isFavorite = true;
                        } catch (Exception e) {
                            logException("insertIntoFavorites_Ex", e);
                            showError(e);
                        }
                        logDebug("FINISH: insertIntoFavorites");

                    }
                    showToast(getString(R.string.add_fav_success));
                    showInterstitialAd();
                }
                logDebug("FINISH: clickFavorite **********");
            }
        });

        imgSwap.setOnClickListener(new View.OnClickListener() {
            @Override
                public final void onClick(View view) {
                    logDebug("START: clickSwapLanguage **********");
                    logEvent("SwapLanguage");
                    logDebug("START: rotateSwapButton");
                    try {
                        // The animations are visual only; the actual swap is the label text change
                        // below.
                        findViewById(R.id.imgSwap).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise));
                        Animation slideInAnimationPrimarySecondary = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right);
                        Animation slideOutAnimationSecondaryPrimary = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left);
                        primaryLanguageText.startAnimation(slideOutAnimationSecondaryPrimary);
                        secondaryLanguageText.startAnimation(slideInAnimationPrimarySecondary);
                        // The direction is read from the label text: if it shows the primary long
                        // name, the labels and hints are flipped to secondary-first, otherwise
                        // they go back. The input and output boxes keep their contents.
                        if (primaryLanguageText.getText().toString().equals(getString(R.string.primaryLanguageLongName))) {
                            primaryLanguageText.setText(getString(R.string.secondaryLanguageLongName));
                            secondaryLanguageText.setText(getString(R.string.primaryLanguageLongName));
                            inputText.setHint(getString(R.string.inputtexthintSecondaryLanguage));
                            outputText.setHint(getString(R.string.outputtexthintSecondaryLangauge));
                        } else {
                            primaryLanguageText.setText(getString(R.string.primaryLanguageLongName));
                            secondaryLanguageText.setText(getString(R.string.secondaryLanguageLongName));
                            inputText.setHint(getString(R.string.inputtexthintPrimaryLanguage));
                            outputText.setHint(getString(R.string.outputtexthintPrimaryLangauge));
                        }
                        // Recomputes locales and codes from the label just changed, so the next
                        // translation and speech use the new direction.
                        setLanguageAndLocale();
                        showInterstitialAd();
                    } catch (Exception e) {
                        logException("rotateSwapButton_Ex", e);
                        showError(e);
                    }
                    logDebug("FINISH: rotateSwapButton");
                    logDebug("FINISH: clickSwapLanguage **********");
                }
        });

        imgClearOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                clearText(MainActivity.this, "Output");
            }
        });

        btnCloseReadingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                logDebug("START: clickCloseReadingText **********");
                // Hides the card, then calls speakText with empty text. If speech is playing this
                // stops it; if not, the empty utterance is spoken and the card stays hidden.
                adCardView.setVisibility(View.GONE);
                speakText(blankText,outputLocale);
                logDebug("FINISH: clickCloseReadingText **********");
            }
        });
    }


    /**
     * Called only from translateText, after the empty-input and connectivity checks. It stops
     * speech, recomputes the direction and sends the request; the result arrives later in the
     * handler, and only onSuccess changes the output box.
     */
    public final void doTranslation() {
        logDebug("START: DoTranslation");
        stopSpeaking();
        try {
            showToast(getString(R.string.tranlating));
            setLanguageAndLocale();

            String encodedInputText = null;
            try {
                // URLEncoder produces form encoding, so spaces become "+". UTF-8 is always
                // supported by Java, so the catch does not run in practice.
                encodedInputText = URLEncoder.encode(inputTextValue, "UTF-8");
                URLDecoder.decode(encodedInputText, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                showError(e);
            }

            String url;

            // Codes are lowercased before use, e.g. "EN" becomes "en".
            // The address is the "translation.url" system property when set (runs and tests point it
            // at a local stand-in server), otherwise the service's own address.
            url = System.getProperty("translation.url", "https://translate.googleapis.com/translate_a/single") + "?" +
                    "client=gtx&" +
                    "sl=" + sourceLanguageCode.toLowerCase() +
                    "&tl=" + targetLanguageCode.toLowerCase() +
                    "&dt=t&q=" + encodedInputText;

            try {
                URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                showError(e);
            }

            // A new client is created for each translation; both timeouts are given in
            // milliseconds.
            AsyncHttpClient client = new AsyncHttpClient();
            // 15 second connection and socket timeouts on the underlying HTTP parameters
            client.setConnectTimeout(15000);
            client.setResponseTimeout(15000);
            // The handler is created on the main thread, and the library posts its callbacks to
            // the creating thread's looper, which lets onSuccess update views.
            client.get(activityContext, url, new TextHttpResponseHandler() {
                /**
                 * The response's first array holds one entry per translated segment, and each
                 * entry's first string is that segment's translation; they are joined in order.
                 */
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    logDebug("START: onTranslationSuccess");
                    try {
                        JSONArray segments = new JSONArray(responseString).getJSONArray(0);
                        StringBuilder translation = new StringBuilder();
                        // Example: a reply of [[["Hello ","x"],["friend","y"]]] gives segments
                        // with two entries, and their first strings join to "Hello friend". A
                        // reply in any other shape throws, is caught below, and leaves the output
                        // box unchanged.
                        for (int i = 0; i < segments.length(); i++) {
                            translation.append(segments.getJSONArray(i).getString(0));
                        }
                        translatedText = translation.toString();
                        outputText.setText(translatedText);
                        // Runs on a background thread and reads translatedText set just above.
                        AsyncTask.execute(new InsertTranslationTask(activityContext));
                    } catch (Exception e) {
                        logException("onTranslationSuccess_Ex", e);
                        showError(e);
                    }
                    logDebug("FINISH: onTranslationSuccess");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Network errors, timeouts and non-success status codes all arrive here.
                    // Non-Exception throwables are wrapped because logException and showError
                    // accept only Exception.
                    Exception e = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
                    logException("onTranslationFailure_Ex", e);
                    showError(e);
                }
            });

        } catch (Exception e) {
            logException("DoTranslation_Ex", e);
            showError(e);
        }
        logDebug("FINISH: DoTranslation");
    }

    /**
     * Returns true only on the early return for PERMISSION_GRANTED; any other outcome falls
     * through to false.
     */
    public final boolean checkPermission(String permission) {
        logDebug("START: checkPermission");
        try {
            // Only PERMISSION_GRANTED counts as granted. Any other result, or an exception, gives
            // false.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (Exception e) {
            logException("checkPermission_Ex", e);
            showError(e);
        }
        logDebug("FINISH: checkPermission");
        return false;
    }

    public final void getTextFromClipBoard() {
        logDebug("START: getTextFromClipBoard");

        try {
            // Reset before any check, so every path that doesn't reach the read leaves the value
            // empty.
            inputTextValue = "";
            if (!clipboardManager.hasPrimaryClip()) {
                showToast(getString(R.string.nodatainclipboard));
            } else if (!clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                showToast(getString(R.string.nodatainclipboard));
            } else {
                // Only the first item of the clip is used, and it is trimmed. An item with no text
                // makes getText return null; the resulting exception is caught and the value stays
                // empty.
                inputTextValue = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().trim();
            }
        } catch (Exception e) {
            logException("getTextFromClipBoard_Ex", e);
            showError(e);
        }
        logDebug("FINISH: getTextFromClipBoard");
    }

    /**
     * The toast shows getMessage followed by toString, so an exception without a message starts
     * the toast with "null". The stack trace goes to the debug log under the same tag as logDebug.
     * It does not call the analytics loggers, so logEvent and logException can call it on failure.
     */
    public final void showError(Exception e) {
        String errorString = "********** EXCEPTION ********** :: " + e.toString();
        showToast(e.getMessage() + " :: " + e.toString());
        Log.d("MYAPP227", errorString + "::" + Log.getStackTraceString(e));
    }

    /**
     * Only the mobile and Wi-Fi network types count, so any other connected transport
     * reports false. The result is also kept in isConnected.
     */
    public final boolean isInternetConnected() {
        ConnectivityManager conMgr;
        logDebug("START: isInternetConnected");

        try {
            isConnected=false;
            conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Example: Wi-Fi CONNECTED and mobile disconnected gives true. A null NetworkInfo for
            // a type counts as not connected.
            if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
                isConnected = true;
            }
        } catch (Exception e) {
            logException("isInternetConnected_Ex", e);
            showError(e);
        }
        logDebug("FINISH: isInternetConnected");

        return isConnected;
    }

    /**
     * The same name is sent to Firebase Analytics and to the app-events logger. The loggers sit in
     * nested tries: if Firebase throws, the second logger is skipped; if only the second throws,
     * the Firebase event has already been sent.
     */
    public final void logEvent(String msg) {
        try {
            firebaseAnalytics.logEvent(msg, null);
            try {
                appEventsLogger.logEvent(msg);
            } catch (Exception e) {
                showError(e);
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * The Firebase event name is msg, and the exception text travels as the "Exception String"
     * parameter. A failure here goes to showError, which does not log to analytics again.
     */
    public final void logException(String msg, Exception ex) {
        try {
            logDebug(ex.getMessage());
            Bundle params = new Bundle();
            params.putString("Exception String", ex.toString());
            firebaseAnalytics.logEvent(msg, params);
        } catch (Exception e) {
            showError(e);
        }
    }

    public final void logDebug(String msg) {
        String LOGTAG = "MYAPP227";
        Log.d(LOGTAG, msg);
    }

    /**
     * stop only halts the current utterance and clears the queue; the engine stays bound until
     * shutdown in onDestroy.
     */
    public final void stopSpeaking() {
        logDebug("START: releaseTts");
        try {
            if (textToSpeech != null) {
                textToSpeech.stop();
            }
        } catch (Exception e) {
            logException("releaseTts_Ex", e);
        }
        logDebug("FINISH: releaseTts");
    }

    public final void requestPermission(String permission) {
        logDebug("START: requestPermission");
        try {
            // Request code 1. The system dialog is asynchronous, so the permission is not yet
            // granted when this returns.
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        } catch (Exception e) {
            logException("requestPermission_Ex", e);
            showError(e);
        }
        logDebug("FINISH: requestPermission");
    }

    /**
     * Trims the box, collapses each run of spaces to one, and writes the result to both
     * inputTextValue and the view: "a  b" and "a   b" both become "a b".
     */
    public final void sanitizeInputText() {
        logDebug("START: sanitizeTextToBeTranslated");
        try {
            inputTextValue = inputText.getText().toString().trim();
            // Only spaces are collapsed: tabs and line breaks are left as typed, so "a\n\nb" is
            // unchanged.
            inputTextValue = inputTextValue.replaceAll(" {2,}", " ");
            inputText.setText(inputTextValue);
        } catch (Exception e) {
            logException("sanitizeTextToBeTranslated_Ex", e);
            showError(e);
        }
        logDebug("FINISH: sanitizeTextToBeTranslated");
    }

    /**
     * Example: if the label shows the primary long name, source is the primary short code, target
     * is the secondary one, and the locales follow the same order; otherwise everything is
     * reversed. The Locale language is lowercased, while the source and target codes keep their
     * resource case until doTranslation lowercases them. It runs at startup, after each swap and
     * before each request, with the same result for the same label.
     */
    public final void setLanguageAndLocale() {
        logDebug("START: setLanguageAndLocale");
        try {
            if (primaryLanguageText.getText().toString().equals(getString(R.string.primaryLanguageLongName))) {
                inputLocale = new Locale(primaryLanguageShortCode.toLowerCase(), primaryLanguageCountryCode);
                outputLocale = new Locale(secondaryLanguageShortCode.toLowerCase(), secondaryLanguageCountryCode);

                sourceLanguageCode = primaryLanguageShortCode;
                targetLanguageCode = secondaryLanguageShortCode;
            } else {
                inputLocale = new Locale(secondaryLanguageShortCode.toLowerCase(), secondaryLanguageCountryCode);
                outputLocale = new Locale(primaryLanguageShortCode.toLowerCase(), primaryLanguageCountryCode);

                sourceLanguageCode = secondaryLanguageShortCode;
                targetLanguageCode = primaryLanguageShortCode;
            }
        } catch (Exception e) {
            logException("setLanguageAndLocale_Ex", e);
            showError(e);
        }
        logDebug("FINISH: setLanguageAndLocale");
    }

    public final void setNumberOfOps(int value) {
        logDebug("START: setNumberOfOpsInSharedPreference");
        try {
            prefsEditor = prefs.edit();
            prefsEditor.putInt("TotalOpsVar", value);
            // commit writes synchronously, so the next getInt in showInterstitialAd sees this
            // value. Its boolean result is not checked.
            prefsEditor.commit();
        } catch (Exception e) {
            logException("setNumberOfOpsInSharedPreference_Ex", e);
            showError(e);
        }
        logDebug("FINISH: setNumberOfOpsInSharedPreference");
    }

    public final void setRemoteConfigValues()
    {
        // Applied first with the current cap, so the box is limited even when reading the config
        // throws. A length filter limits later edits only; text already longer stays until
        // translateText truncates it.
        inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLength)});
        try {
            // Results are narrowed to int by cast.
            // A key with no value yet (no defaults applied, nothing activated) reads 0, which
            // would block all typing and make every ad count throw: the current value stays then.
            long threshold = remoteConfig.getLong("totalOpsToShowAd");
            if (threshold != 0) adOpsThreshold = (int) threshold;
            long length = remoteConfig.getLong("textBoxMaxLength");
            if (length != 0) maxTextLength = (int) length;
            // Reads false when the key has no value.
            showReadingTextAd = remoteConfig.getBoolean("showReadingTextAd");
            inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLength)});
        } catch (Exception e) {
            logException("setRemoteConfigValues_Ex", e);
            showError(e);
        }
    }

    /**
     * Nothing is shared and no ad is counted when the output box is blank. Otherwise the ad count
     * runs before the chooser opens, and createChooser gets a null title.
     */
    public final void shareToApp(String shareTxt, String packageName) {
        try {
            if (isContentExistsForSharing()) {
                showInterstitialAd();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareTxt);
                if (packageName.length() > 0) {
                    intent.setPackage(packageName);
                }
                startActivity(Intent.createChooser(intent, null));
            }
        } catch (Exception e) {
            logException("shareToApp_Ex", e);
            showError(e);
        }
    }

    /**
     * Example: threshold 5 and a stored count of 4 give ops 5, which is stored; 5 % 5 is 0, so the
     * ad coroutine is launched and the count is reset to 0 and stored. A stored count of 2 just
     * becomes 3. If reading the preference fails, ops is -1, so the count becomes 0 and an ad is
     * triggered at once.
     */
    public final void showInterstitialAd() {
        int ops;
        logDebug("START: showInterstitialAd");

        logDebug("START: incrementNumberOfOps");
        try {
            logDebug("START: getNumberOfOps");
            try {
                ops = prefs.getInt("TotalOpsVar", 0);
            } catch (Exception e) {
                logException("getNumberOfOps_Ex", e);
                ops = -1;
            }
            logDebug("FINISH: getNumberOfOps::" + ops);

            numberOfOps = ops + 1;
            setNumberOfOps(numberOfOps);
        } catch (Exception e) {
            logException("incrementNumberOfOps_Ex", e);
            showError(e);
        }
        logDebug("FINISH: incrementNumberOfOps");

        try {
            if ((numberOfOps%adOpsThreshold)==0) {
                // launchWhenCreated runs the block once the lifecycle is at least CREATED and
                // cancels it on destroy. The false argument is passed through unchanged to
                // showInterstitial.
                LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                        return ShowInterstitialCoroutineKt.showInterstitial(MainActivity.this, false, continuation);
                    }
                });
                logDebug("START: resetNumberOfOps");
                try {
                    numberOfOps=0;
                    setNumberOfOps(numberOfOps);
                } catch (Exception e) {
                    logException("resetNumberOfOps_Ex", e);
                    showError(e);
                }
                logDebug("FINISH: resetNumberOfOps");
            }
        } catch (Exception e) {
            logException("showInterstitialAd_Ex", e);
            showError(e);
        }

        logDebug("FINISH: showInterstitialAd");
    }

    public final void showTtsInstallationDialog() {
        logDebug("START: showTTSInstallationDialog");
        try {
            ttsDialogBuilder = new AlertDialog.Builder(activityContext);
            ttsDialogBuilder.setMessage(R.string.google_tts_install);
            // The dialog cannot be dismissed by back or an outside tap, so the user must pick Yes
            // or No.
            ttsDialogBuilder.setMessage(R.string.google_tts_install)
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int id) {
                            // Yes closes this screen, then opens the engine's store page through
                            // the market: scheme, falling back to the web URL built from the
                            // playStoreUrl resource when nothing handles that scheme.
                            finish();
                            logDebug("START: openGoogleTTSAppStoreURL");
                            try {
                                startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("market://details?id=com.google.android.tts")));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse(getString(R.string.playStoreUrl) + "com.google.android.tts")));
                            } catch (Exception e) {
                                logException("openGoogleTTSAppStoreURL_Ex", e);
                                showError(e);
                            }
                            logDebug("FINISH: rateUs");
                        }
                    })
                    .setNegativeButton("No", new CancelClickListener());
            ttsDialogBuilder.create().show();
        } catch (Exception e) {
            logException("showTTSInstallationDialog_Ex", e);
            showError(e);
        }
        logDebug("FINISH: showTTSInstallationDialog");
    }

    public final void showToast(String toastText) {
        // Uses the application context and the short duration; every status message and error in
        // this file goes through here.
        Toast.makeText(this.getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Acts as a toggle. Without an engine, it opens the install dialog. While speech is playing,
     * the call only stops it and the new text is not spoken. Otherwise it sets the locale and
     * speaks with QUEUE_FLUSH, which drops anything queued.
     */
    public final void speakText(String txt, Locale loc) {
        logDebug("START: speakText");
        try {
            if(ttsAvailable) {
                if(textToSpeech != null && textToSpeech.isSpeaking())
                {
                    stopSpeaking();
                }
                else {
                    textToSpeech.setLanguage(loc);
                    textToSpeech.speak(txt, TextToSpeech.QUEUE_FLUSH, null, null);

                    // The reading-text card shows only for non-empty text, when
                    // isPremium is false and remote config enables showReadingTextAd.
                    if ((!"".equals(txt)) && (!isPremium) && (showReadingTextAd)) {
                            adCardView.setVisibility(View.VISIBLE);
                    }
                }

            }
            else {
                showTtsInstallationDialog();
            }

        } catch (Exception e) {
            logException("speakText_Ex", e);
            showError(e);
        }
        logDebug("FINISH: speakText");
    }

    /**
     * Returns true when the trimmed output is non-empty. Blank output shows a toast and returns
     * false, and an exception also returns false.
     */
    private boolean isContentExistsForSharing() {
        boolean filled = true;
        logDebug("START: isContentExistsForSharing");
        try {
            if (outputText.getText().toString().trim().length() > 0) {
                filled = true;
            } else {
                showToast(getString(R.string.nodatatoshare));
                filled=false;
            }
        } catch (Exception e) {
            logException("isContentExistsForSharing_Ex", e);
            showError(e);
            filled = false;
        }
        logDebug("START: isContentExistsForSharing");
        return filled;
    }

    /**
     * Pipeline: hide the keyboard, sanitize, check the internet permission, reject empty input,
     * cap the length, check connectivity, then call doTranslation. Sanitizing comes first, so
     * input of only spaces becomes empty and gets the mandatory-input toast.
     */
    public final void translateText() {

        try {
            logDebug("START: hideKeyBoard");
            View view = getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            logDebug("FINISH: hideKeyBoard");
        } catch (Exception e) {
            logException("hideKeyBoard_Ex", e);
            showError(e);
        }
        sanitizeInputText();
        try {
            logDebug("START: checkPermissionForInternet");
            if (!checkPermission("android.permission.INTERNET")) {
                requestPermission("android.permission.INTERNET");
            }
            logDebug("FINISH: checkPermissionForInternet");

            if (inputTextValue.length() > 0) {
                // Example: with the cap at 499, a 600-character input keeps its first 499
                // characters and is written back to the box before sending.
                if (inputTextValue.length() > maxTextLength) {
                    inputTextValue = inputTextValue.substring(0, maxTextLength);
                }
                inputText.setText(inputTextValue);
                // Without a mobile or Wi-Fi connection, no request is made and the box keeps its
                // capped text.
                if (isInternetConnected()) {
                    doTranslation();
                } else {
                    showToast(getString(R.string.nointernet));
                }
            } else {
                showToast(getString(R.string.mandatoryinputtext));
            }
        } catch (Exception e) {
            logException("translateText_Ex", e);
            showError(e);
        }
    }

    /** The speech engine's service connection is released with the screen. */
    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent speechData) {
        super.onActivityResult(requestCode, resultCode, speechData);
        // Request code 100 is the mic request. Only the first result is used.
        if (requestCode == 100 && resultCode == RESULT_OK && speechData != null) {
            // Example: with "hello" in the box and "world" recognised, the box becomes "hello
            // world."; with an empty box, " world." is trimmed to "world.". The new text is then
            // translated at once.
            String recognisedTxt = speechData.getStringArrayListExtra("android.speech.extra.RESULTS").get(0);
            inputText.append(" " + recognisedTxt + ".");
            inputText.setText(inputText.getText().toString().trim());
            translateText();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
}
