/*
 * Adds each loaded native ad to the shared MyApplication.pendingAds list, using one static
 * listener instance. Nothing here removes ads, so whatever reads that list must drain it.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import com.velnonor.text_on_photo.MyApplication;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public static final NativeAdListener instance = new NativeAdListener();

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        MyApplication application = MyApplication.instance;
        List<NativeAd> pendingAds = MyApplication.pendingAds;
        // A null ad throws here, before it can reach the list.
        Intrinsics.checkNotNullExpressionValue(nativeAd, "nativeAd");
        pendingAds.add(nativeAd);
    }
}
