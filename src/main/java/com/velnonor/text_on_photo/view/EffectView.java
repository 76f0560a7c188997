/*
 * A FrameLayout tile for choosing an effect. The constructor inflates item_effect into this view,
 * onFinishInflate then binds the card and image children into fields, and setListener stores the
 * callback that receives an effect as a string.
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

public final class EffectView extends FrameLayout {
    public ImageView effectImage;
    public EffectListener listener;
    public CardView effectCard;

    public interface EffectListener {
        void onEffectSelected(String str);
    }

    public EffectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.item_effect, this);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, so this view is drawn through an off-screen
        // hardware layer.
        setLayerType(2, null);
    }

    /**
     * Throws if either id is missing from item_effect rather than leaving a null field.
     */
    private final void getReferences() {
        View findViewById = findViewById(R.id.effectCard);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.effectCard)");
        this.effectCard = (CardView) findViewById;
        View findViewById2 = findViewById(R.id.img_effect);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.img_effect)");
        this.effectImage = (ImageView) findViewById2;
    }

    /**
     * Runs once this view has been inflated from a layout; effectCard and effectImage are set only
     * then.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(EffectListener effectListener) {
        this.listener = effectListener;
    }
}
