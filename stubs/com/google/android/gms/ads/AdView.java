// Stand-in for Google Mobile Ads' banner AdView (play-services-ads is not served): loadAd fills the
// view at once with a plain grey box labelled "Ad", sized from its AdSize; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    /** Content description and tag of the box, so a screen or test can tell it is an ad. */
    public static final String AD_LABEL = "Ad";

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        // In Google Mobile Ads a missing size or unit id makes loadAd throw IllegalStateException;
        // this stub passes a LoadAdError to the listener and returns.
        if (adSize == null || adUnitId == null) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(1, "The ad size and ad unit ID must be set before loadAd is called.", "com.google.android.gms.ads"));
            }
            return;
        }
        removeAllViews();
        TextView box = new TextView(getContext());
        box.setText(AD_LABEL);
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        box.setContentDescription(AD_LABEL);
        box.setTag(AD_LABEL);
        box.setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked();
                adListener.onAdOpened();
            }
        });
        addView(box, new LayoutParams(adSize.getWidthInPixels(getContext()),
                adSize.getHeightInPixels(getContext()), Gravity.CENTER));
        setContentDescription(AD_LABEL);
        if (adListener != null) {
            adListener.onAdLoaded();
            adListener.onAdImpression();
        }
    }

    /**
     * pause and resume do nothing in this stub, while the real view stops and restarts its ad
     * refresh.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
