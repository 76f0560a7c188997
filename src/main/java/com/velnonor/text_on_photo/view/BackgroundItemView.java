/*
 * A FrameLayout tile for a main background item. The constructor inflates main_bg_item into this
 * view, onFinishInflate then looks up the image and card children, keeping the image in a field,
 * and setListener stores the callback that receives a background as a string.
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

public final class BackgroundItemView extends FrameLayout {
    public ImageView backgroundImage;
    public BackgroundItemListener listener;

    public interface BackgroundItemListener {
        void onBackgroundSelected(String str);
    }

    public BackgroundItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.main_bg_item, this);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, so this view is drawn through an off-screen
        // hardware layer.
        setLayerType(2, null);
    }

    /**
     * Throws if either id is absent from main_bg_item, so a layout mismatch shows up at inflation
     * time.
     */
    private final void getReferences() {
        View findViewById = findViewById(R.id.image_bg_item);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.image_bg_item)");
        this.backgroundImage = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.card_image_id);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.card_image_id)");
        CardView cardImage = (CardView) findViewById2;
    }

    /**
     * Runs once this view has been inflated from a layout; only then is backgroundImage set.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(BackgroundItemListener backgroundItemListener) {
        this.listener = backgroundItemListener;
    }
}
