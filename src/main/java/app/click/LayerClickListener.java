/*
 * Click handler tied to one layer entry. A click reports that layer to the LayerView's listener
 * through onDelete.
 */
package app.click;

import android.view.View;

import app.ui.drawable.TransformableDrawable;

import com.velnonor.text_on_photo.view.LayerView;

public final class LayerClickListener implements View.OnClickListener {
    public final LayerView layerView;
    public final TransformableDrawable layer;

    public LayerClickListener(LayerView layerView, TransformableDrawable layer) {
        this.layerView = layerView;
        this.layer = layer;
    }

    @Override
    public final void onClick(View it) {
        // Read when the click happens, so the current listener decides; with none set the layer is
        // not reported.
        LayerView.LayerListener listener = this.layerView.listener;
        if (listener != null) {
            listener.onDelete(this.layer);
        }
    }
}
