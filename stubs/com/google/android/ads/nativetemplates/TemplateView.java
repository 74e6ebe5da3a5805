// Stand-in for the native-templates TemplateView (Google's source module, not served): a plain box
// labelled "Ad" that shows the headline and body of the native ad it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends LinearLayout {
    public static final String AD_LABEL = "Ad";

    private final TextView headlineView;
    private final TextView bodyView;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
        setContentDescription(AD_LABEL);
        TextView label = new TextView(context);
        label.setText(AD_LABEL);
        addView(label);
        headlineView = new TextView(context);
        addView(headlineView);
        bodyView = new TextView(context);
        addView(bodyView);
    }

    /**
     * Only the headline and body are shown here, while the real template also fills icon, rating
     * and call to action and binds a NativeAdView.
     */
    public void setNativeAd(NativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
    }
}
