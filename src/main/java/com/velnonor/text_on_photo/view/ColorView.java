/*
 * A FrameLayout swatch for picking a colour. The constructor inflates item_color into this view,
 * onFinishInflate then binds the constraint layout and the material card into fields, and
 * setListener stores the callback that receives a colour as an int.
 */
package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.velnonor.text_on_photo.R;

import kotlin.jvm.internal.Intrinsics;

public final class ColorView extends FrameLayout {
    public ConstraintLayout colorLayout;
    public MaterialCardView colorCard;
    public ColorSelectListener listener;

    public interface ColorSelectListener {
        void onColorSelected(int i);
    }

    public ColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.item_color, this);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, so this view is drawn through an off-screen
        // hardware layer.
        setLayerType(2, null);
    }

    /**
     * Throws if either id is missing from item_color instead of leaving the field null.
     */
    private final void getReferences() {
        View findViewById = findViewById(R.id.colorLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.colorLayout)");
        this.colorLayout = (ConstraintLayout) findViewById;
        View findViewById2 = findViewById(R.id.card_color_item);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.card_color_item)");
        this.colorCard = (MaterialCardView) findViewById2;
    }

    /**
     * Runs once this view has been inflated from a layout, which is when colorLayout and colorCard
     * become usable.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(ColorSelectListener colorSelectListener) {
        this.listener = colorSelectListener;
    }
}
