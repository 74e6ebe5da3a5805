// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served): load answers at
// once with an ad; show puts up a plain full-screen dialog labelled "Ad" with a Close button, and
// its dismissal (Close, back or dismiss()) reaches the FullScreenContentCallback. No network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    /** Content description and tag of the placeholder, so a screen or test can tell it is an ad. */
    public static final String AD_LABEL = "Ad";

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // The ad comes back inside load on the caller's thread and this load never fails; the unit
        // id and request are ignored, unlike the real SDK.
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** The callback given to setFullScreenContentCallback, else null. */
    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void show(Activity activity) {
        // Like the real SDK, an interstitial is shown once.
        if (shown || activity == null || activity.isFinishing()) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                        new AdError(0, "The ad has already been shown or the activity is finishing.", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        // A full-screen Dialog in the given activity takes the ad's place, while the real SDK
        // opens its own ad activity.
        final Dialog placeholder = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.DKGRAY);
        root.setContentDescription(AD_LABEL);
        root.setTag(AD_LABEL);
        TextView label = new TextView(activity);
        label.setText(AD_LABEL);
        label.setTextColor(Color.WHITE);
        label.setTextSize(32f);
        label.setGravity(Gravity.CENTER);
        root.addView(label);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> placeholder.dismiss());
        root.addView(close);
        placeholder.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeholder.setCancelable(true);
        placeholder.setOnDismissListener(d -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        placeholder.show();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdImpression();
        }
    }
}
