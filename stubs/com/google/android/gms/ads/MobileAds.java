// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (the SDK is not served here):
// initialize completes at once, with no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static final InitializationStatus STATUS = new InitializationStatus() { };

    private MobileAds() {
    }

    /**
     * Calls the listener before returning, while the SDK reports completion later.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(STATUS);
        }
    }
}
