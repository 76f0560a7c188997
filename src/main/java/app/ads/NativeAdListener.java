package app.ads;

import b.e.b.b.a.c0.c;

import com.velnonor.text_on_photo.MyApplication;

import java.util.List;

import u.l.b.j;

/**
 * Appends each delivered native ad to MyApplication.pendingAds in arrival order; duplicates are
 * kept.
 */
public final class NativeAdListener implements c.c_2 {

    public static final NativeAdListener instance = new NativeAdListener();

    @Override
    public final void a(c nativeAd) {
        MyApplication application = MyApplication.instance;
        List<c> pendingAds = MyApplication.pendingAds;
        j.d(nativeAd, "nativeAd");
        pendingAds.add(nativeAd);
    }
}
