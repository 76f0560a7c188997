package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velnonor.text_on_photo.R;

import u.l.b.j;

/**
 * Gradient thumbnail view. gradientCard and gradientImage are assigned only in onFinishInflate, so
 * they stay null if the view is constructed directly in code.
 */
public final class GradientColorView extends FrameLayout {
    public ImageView gradientImage;
    public GradientColorListener listener;
    public r.e.c.a gradientCard;

    public interface GradientColorListener {
        void onGradientSelected(String str);
    }

    public GradientColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        j.e(context, "context");
        LayoutInflater.from(context).inflate(R.layout.item_gradient_color, this);
        setLayerType(2, null);
    }

    /**
     * The casts rely on item_gradient_color declaring these types. Otherwise inflation ends in
     * ClassCastException.
     */
    private final void getReferences() {
        View findViewById = findViewById(R.id.gradientCard);
        j.d(findViewById, "findViewById(R.id.gradientCard)");
        this.gradientCard = (r.e.c.a) findViewById;
        View findViewById2 = findViewById(R.id.img_gradient_color);
        j.d(findViewById2, "findViewById(R.id.img_gradient_color)");
        this.gradientImage = (ImageView) findViewById2;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(GradientColorListener gradientColorListener) {
        this.listener = gradientColorListener;
    }
}
