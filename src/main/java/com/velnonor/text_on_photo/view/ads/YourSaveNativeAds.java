/*
 * Starts loading a native ad from its constructor, using the unit id in
 * R.string.native_ad_unit_id. NativeAdInflater is built with this view, so the loaded ad ends up
 * inside it. Every instance, including each inflated row, issues its own request.
 */
package com.velnonor.text_on_photo.view.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ads.nativead.binding.NativeAdInflater;
import ads.nativead.binding.NoOpAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.velnonor.text_on_photo.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad row of the saved-images list. It loads one native ad as soon as it is created, and
 * NativeAdInflater puts the ad's view inside it.
 */
public final class YourSaveNativeAds extends FrameLayout {

    public YourSaveNativeAds(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // The builder needs the context and the unit id; forNativeAd receives each loaded ad.
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.native_ad_unit_id))
                .forNativeAd(new NativeAdInflater(this))
                .withAdListener(new NoOpAdListener())
                .build();
        // Fires immediately, before the view is attached or measured.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
