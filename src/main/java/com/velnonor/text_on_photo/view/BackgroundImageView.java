/*
 * A FrameLayout tile for choosing a background image. The constructor inflates
 * item_background_image into this view, onFinishInflate then binds the card and image children
 * into fields, and setListener stores the callback that receives a background as a string.
 */
package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.velnonor.text_on_photo.R;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundImageView extends FrameLayout {
    public CardView cardImage;
    public ImageView backgroundImage;
    public BackgroundImageListener listener;

    public interface BackgroundImageListener {
        void onBackgroundSelected(String str);
    }

    public BackgroundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.item_background_image, this);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, so this view is drawn through an off-screen
        // hardware layer.
        setLayerType(2, null);
    }

    /**
     * Throws if either id is missing from the inflated layout rather than leaving a null field.
     */
    private final void getReferences() {
        View findViewById = findViewById(R.id.card_image_id);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.card_image_id)");
        this.cardImage = (CardView) findViewById;
        View findViewById2 = findViewById(R.id.img_background);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.img_background)");
        this.backgroundImage = (ImageView) findViewById2;
    }

    /**
     * The framework calls this once this view itself has been inflated from a layout, so the
     * fields are bound only on that path.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(BackgroundImageListener backgroundImageListener) {
        this.listener = backgroundImageListener;
    }
}
