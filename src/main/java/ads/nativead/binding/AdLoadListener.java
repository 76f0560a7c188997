/*
 * Forwards AdMob load results for a native ad view to that view's own listener, as a success flag
 * plus a short status string.
 */
package ads.nativead.binding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.velnonor.text_on_photo.view.ads.NativeAdsView;

public final class AdLoadListener extends AdListener {
    public final NativeAdsView adsView;

    // Load failure
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The listener is read on each callback, so one attached after loading began still gets
        // the result. The LoadAdError details are not passed on.
        NativeAdsView.NativeAdsListener listener = this.adsView.listener;
        if (listener != null) {
            listener.onAdLoadResult(false, "failed");
        }
    }

    // Load success
    @Override
    public void onAdLoaded() {
        NativeAdsView.NativeAdsListener listener = this.adsView.listener;
        if (listener != null) {
            listener.onAdLoadResult(true, "loaded");
        }
    }

    public AdLoadListener(NativeAdsView adsView) {
        this.adsView = adsView;
    }
}
