/*
 * Fills a NativeAdView subclass from a NativeAd. onFinishInflate binds four child views by id.
 * setNativeAdView then registers those views as the ad's headline, body, call-to-action and icon
 * views, copies the ad's texts and icon into them, and passes the ad to setNativeAd. The
 * constructor inflates nothing, so the children must come from a layout whose root is this class.
 */
package com.velnonor.text_on_photo.view.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonor.text_on_photo.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Native ad cell of the main background grid. Its asset views come from native_ad_view and are only
 * assigned in onFinishInflate, so setNativeAdView must not run before that.
 */
public final class MainNativeAdView extends NativeAdView {
    /**
     * Set only in onFinishInflate and unchecked, so a layout lacking an id leaves that field null.
     */
    public TextView headlineText;
    public TextView bodyText;
    public Button callToActionButton;
    public ImageView iconImage;

    /**
     * Implemented by the adapter that shows these cells.
     */
    public interface AdListener {
    }

    public MainNativeAdView(Context context, AttributeSet attributeSet) {
        // Nothing is inflated here; the asset views already exist as children when onFinishInflate
        // runs.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final void getReferences() {
        this.headlineText = findViewById(R.id.txt_ad_headline);
        this.bodyText = findViewById(R.id.txt_ad_body);
        this.callToActionButton = findViewById(R.id.btn_ad_call_to_action);
        this.iconImage = findViewById(R.id.img_ad_app_icon);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    /**
     * Registers the asset views, fills them from the ad (an empty body or call to action keeps its
     * space; a missing icon collapses), then hands the ad to the view.
     */
    public final void setNativeAdView(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // Registering first means the ad view already knows its asset views when setNativeAd hands
        // it the ad.
        setHeadlineView(headlineText);
        setBodyView(bodyText);
        setCallToActionView(callToActionButton);
        setIconView(iconImage);
        // The headline has no null branch.
        headlineText.setText(nativeAd.getHeadline());
        // Both branches set visibility, so a recycled cell that hid its body shows it again for an
        // ad that has one.
        if (nativeAd.getBody() == null) {
            bodyText.setVisibility(View.INVISIBLE);
        } else {
            bodyText.setVisibility(View.VISIBLE);
            bodyText.setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            callToActionButton.setVisibility(View.INVISIBLE);
        } else {
            callToActionButton.setVisibility(View.VISIBLE);
            callToActionButton.setText(nativeAd.getCallToAction());
        }
        // GONE rather than INVISIBLE, so a missing icon frees its space.
        if (nativeAd.getIcon() == null) {
            iconImage.setVisibility(View.GONE);
        } else {
            // The icon's drawable is set before the view becomes visible, so an empty icon never
            // shows.
            iconImage.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconImage.setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is filled.
        setNativeAd(nativeAd);
    }
}
