/*
 * Forwards taps on a layer row's reorder buttons to the LayerView's listener, passing the row
 * index and its TransformableDrawable; kind 1 calls onMoveUp and kind 0 calls onMoveDown.
 */
package unnamed;

import android.view.View;

import app.ui.drawable.TransformableDrawable;

import com.velnonor.text_on_photo.view.LayerView;

public final class LayerClickListener implements View.OnClickListener {
    public final int index;
    public final int kind;
    public final Object item;
    public final Object view;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null listener makes the tap a no-op; any kind other than 0 or 1 throws a
        // NullPointerException.
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            LayerView layerView = (LayerView) this.view;
            LayerView.LayerListener layerListener = layerView.listener;
            if (layerListener != null) {
                layerListener.onMoveUp(this.index, (TransformableDrawable) this.item);
                return;
            }
            return;
        }
        LayerView layerView2 = (LayerView) this.view;
        LayerView.LayerListener layerListener2 = layerView2.listener;
        if (layerListener2 != null) {
            layerListener2.onMoveDown(this.index, (TransformableDrawable) this.item);
        }
    }

    /**
     * Argument order differs from field order: the LayerView is third and the
     * TransformableDrawable is fourth.
     */
    public LayerClickListener(int i, int i2, Object obj, Object obj2) {
        this.kind = i;
        this.index = i2;
        this.view = obj;
        this.item = obj2;
    }
}
