// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the SDK is not served here):
// load callbacks that do nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked, onAdOpened, onAdClosed and onAdImpression callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
