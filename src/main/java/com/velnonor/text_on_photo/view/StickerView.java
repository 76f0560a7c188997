/*
 * Holds a sticker card and its image for a sticker grid cell, along with a listener for taps by
 * sticker path. The constructor inflates item_sticker and sets a hardware layer. onFinishInflate
 * looks up the card and image, and fails fast if either id is missing.
 */
package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.velnonor.text_on_photo.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sticker thumbnail view. stickerCard and sticker are assigned only in onFinishInflate, so they
 * are null for views constructed in code.
 */
public final class StickerView extends FrameLayout {
    public ImageView sticker;
    public StickerViewListener listener;
    public CardView stickerCard;

    /**
     * A tap reports the sticker by its path string.
     */
    public interface StickerViewListener {
        void onStickerClick(String stickerPath);
    }

    public StickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // The two-argument inflate attaches item_sticker's views to this view.
        LayoutInflater.from(context).inflate(R.layout.item_sticker, this);
        // Applies to every instance, whether built from XML or code: the whole cell draws through
        // an offscreen hardware layer.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    private final void getReferences() {
        CardView card = findViewById(R.id.stickerCard);
        Intrinsics.checkNotNullExpressionValue(card, "findViewById(R.id.stickerCard)");
        this.stickerCard = card;
        ImageView image = findViewById(R.id.img_sticker);
        Intrinsics.checkNotNullExpressionValue(image, "findViewById(R.id.img_sticker)");
        this.sticker = image;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(StickerViewListener stickerViewListener) {
        this.listener = stickerViewListener;
    }
}
