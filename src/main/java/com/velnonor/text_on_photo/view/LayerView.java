/*
 * Gives each layer row references to its preview text, preview image and three buttons. It also
 * stores a listener for delete and move calls. The constructor inflates item_layer into the view,
 * and onFinishInflate then finds the child views. Whoever binds a row wires the buttons to the
 * listener.
 */
package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.drawable.TransformableDrawable;

import com.velnonor.text_on_photo.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the layer list: a text or image preview with delete, up and down buttons. The views
 * are assigned only in onFinishInflate, so they are null for views constructed in code.
 */
public final class LayerView extends FrameLayout {
    public TextView previewText;
    public ImageView previewImage;
    public View deleteButton;
    public View upButton;
    public View downButton;
    public LayerListener listener;

    /**
     * Each call carries the sticker itself; the move calls also carry the row's position.
     */
    public interface LayerListener {
        void onDelete(TransformableDrawable sticker);

        void onMoveUp(int position, TransformableDrawable sticker);

        void onMoveDown(int position, TransformableDrawable sticker);
    }

    public LayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // The two-argument inflate attaches item_layer's views to this view.
        LayoutInflater.from(context).inflate(R.layout.item_layer, this);
    }

    private final void getReferences() {
        // Unlike the other row views, these lookups are not checked, so a missing id leaves its
        // field null.
        this.previewText = findViewById(R.id.txt_layer_preview);
        this.previewImage = findViewById(R.id.img_layer_preview);
        this.deleteButton = findViewById(R.id.img_layer_delete);
        this.upButton = findViewById(R.id.img_layer_up);
        this.downButton = findViewById(R.id.img_layer_down);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(LayerListener layerListener) {
        this.listener = layerListener;
    }
}
