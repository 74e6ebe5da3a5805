// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served): initialisation
// completes at once, with no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final Map<String, AdapterStatus> adapters = new HashMap<>();
        adapters.put(MobileAds.class.getName(),
                new AdapterStatus(AdapterStatus.State.READY, "Ads stand-in", 0));
        // The listener is called inside initialize itself, with one fixed READY entry, while the
        // real SDK calls it later with its mediation adapters.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
                @Override
                public Map<String, AdapterStatus> getAdapterStatusMap() {
                    return Collections.unmodifiableMap(adapters);
                }
            });
        }
    }
}
