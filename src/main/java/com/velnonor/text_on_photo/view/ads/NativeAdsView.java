/*
 * Holds one ad view filled in from outside and a listener for load results. Nothing here inflates,
 * loads or calls the listener.
 */
package com.velnonor.text_on_photo.view.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Container that NativeAdBinder fills with one ad view; AdLoadListener reports each load result to
 * listener, when one is set.
 */
public final class NativeAdsView extends FrameLayout {
    /**
     * Has no setter; callers assign it directly, and it may stay null.
     */
    public NativeAdsListener listener;

    public interface NativeAdsListener {
        void onAdLoadResult(boolean loaded, String message);
    }

    public NativeAdsView(Context context, AttributeSet attributeSet) {
        // Fails at construction on a null context.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
