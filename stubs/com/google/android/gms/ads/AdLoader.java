// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (the SDK is not served here):
// a loader built for native ads hands the number of stand-in native ads asked for (headline, body,
// call to action, no icon, no rating) to its OnNativeAdLoadedListener, then reports onAdLoaded to
// its AdListener. No network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private int loadedCount;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdListener, AdListener adListener) {
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loadAds(adRequest, 1);
    }

    /**
     * Calls the listeners synchronously, before returning, unlike the SDK, whose load results
     * arrive later.
     */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        for (int i = 0; i < maxNumberOfAds; i++) {
            loadedCount++;
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(new StandInNativeAd(loadedCount));
            }
        }
        if (adListener != null && maxNumberOfAds > 0) {
            adListener.onAdLoaded();
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * Context and ad unit id are ignored here, while the SDK uses them to request ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener, adListener);
        }
    }

    private static final class StandInNativeAd extends NativeAd {
        private final int number;

        StandInNativeAd(int number) {
            this.number = number;
        }

        @Override
        public String getHeadline() {
            return "Stand-in ad " + number;
        }

        @Override
        public String getBody() {
            return "A stand-in native ad; no ad service is called.";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public NativeAd.Image getIcon() {
            return null;
        }

        @Override
        public Double getStarRating() {
            return null;
        }
    }
}
