/*
 * A FrameLayout tile for choosing a gradient. The constructor inflates item_gradient_color into
 * this view, onFinishInflate then binds the card and image children into fields, and setListener
 * stores the callback that receives a gradient as a string.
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

public final class GradientColorView extends FrameLayout {
    public ImageView gradientImage;
    public GradientColorListener listener;
    public CardView gradientCard;

    public interface GradientColorListener {
        void onGradientSelected(String str);
    }

    public GradientColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.item_gradient_color, this);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, so this view is drawn through an off-screen
        // hardware layer.
        setLayerType(2, null);
    }

    /**
     * Throws if either id is missing from item_gradient_color instead of leaving the field null.
     */
    private final void getReferences() {
        View findViewById = findViewById(R.id.gradientCard);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.gradientCard)");
        this.gradientCard = (CardView) findViewById;
        View findViewById2 = findViewById(R.id.img_gradient_color);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.img_gradient_color)");
        this.gradientImage = (ImageView) findViewById2;
    }

    /**
     * Runs once this view has been inflated from a layout, which is when gradientCard and
     * gradientImage become usable.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(GradientColorListener gradientColorListener) {
        this.listener = gradientColorListener;
    }
}
