package ads.nativead.binding;

import b.e.b.b.a.c;
import b.e.b.b.a.m;

import com.velnonor.text_on_photo.view.ads.NativeAdsView;

/**
 * Turns ad load callbacks into one boolean result. The string is a fixed label and carries no
 * error detail.
 */
public final class AdLoadListener extends c {
    public final NativeAdsView adsView;

    // Load failure
    @Override
    public void c(m loadAdError) {
        NativeAdsView.NativeAdsListener listener = this.adsView.listener;
        if (listener != null) {
            listener.onAdLoadResult(false, "failed");
        }
    }

    // Load success
    @Override
    public void f() {
        NativeAdsView.NativeAdsListener listener = this.adsView.listener;
        if (listener != null) {
            listener.onAdLoadResult(true, "loaded");
        }
    }

    public AdLoadListener(NativeAdsView adsView) {
        this.adsView = adsView;
    }
}
