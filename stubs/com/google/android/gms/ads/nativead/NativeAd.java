// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served): fixed placeholder
// texts, no network.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }


    /**
     * Public here, while the real NativeAd is abstract.
     */
    public NativeAd() {
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "An ads stand-in's native ad";
    }

    public void destroy() {
    }
}
