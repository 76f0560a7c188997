/*
 * Application subclass that runs its startup work in onCreate. It enables AppCompat vector
 * drawables from resources, then starts Mobile Ads with a listener that ignores the completion
 * status. Next it asks adRequestClient to load up to five native ads. Loading starts right after
 * initialize returns, without waiting for the initialization callback.
 */
package com.velnonor.text_on_photo;

import app.di.GeneratedApplication;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends GeneratedApplication {
    public AdLoader adRequestClient;
    public static final MyApplication instance = null;
    /**
     * Shared static list of native ads, reachable from anywhere in the process without an
     * application instance.
     */
    public static List<NativeAd> pendingAds = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        MobileAds.initialize(this, InitializationListener.instance);
        AdLoader loader = this.adRequestClient;
        // onCreate needs adRequestClient to be set beforehand; when it is null, j.i runs and
        // the method then throws UninitializedPropertyAccessException.
        if (loader != null) {
            // The second argument of loadAds is the maximum number of native ads requested, here
            // five.
            loader.loadAds(new AdRequest.Builder().build(), 5);
            // Returning here is the only way onCreate completes normally.
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adRequestClient");
        throw null;
    }

    /**
     * Single shared listener passed to MobileAds.initialize. Its callback body is empty, so
     * nothing reacts to the initialization status.
     */
    public static final class InitializationListener implements OnInitializationCompleteListener {
        public static final InitializationListener instance = new InitializationListener();

        @Override
        public final void onInitializationComplete(InitializationStatus status) {
        }
    }
}
