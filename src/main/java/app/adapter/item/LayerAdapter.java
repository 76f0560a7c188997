/*
 * Shows each TransformableDrawable in layers as a LayerView row with a text or image preview and
 * delete, up and down buttons. onBindViewHolder gives each button a click listener that captures
 * the row's drawable, and the up and down listeners also capture its position. Row actions come
 * back through the LayerView.LayerListener methods and are forwarded unchanged to the
 * LayerListener; a delete arrives there as onLayerSelected. setLayers swaps the list without
 * notifying, so the caller has to refresh the adapter.
 */
package app.adapter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.click.LayerClickListener;
import app.ui.drawable.DrawableItem;
import app.ui.drawable.TextDrawable;
import app.ui.drawable.TransformableDrawable;

import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.view.LayerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.LayerViewHolder>
        implements LayerView.LayerListener {


    /**
     * Row order follows list order; the index passed to the move callbacks is the index here at
     * bind time.
     */
    public List<TransformableDrawable> layers = (List) (new ArrayList());
    public LayerListener listener;

    @Override
    public void onBindViewHolder(LayerAdapter.LayerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final TransformableDrawable sticker = (TransformableDrawable) this.layers.get(position);
        LayerView layerView = holder.layerView;
        // A drawable that is neither a TextDrawable nor a DrawableItem changes neither preview, so
        // it keeps whatever visibility the recycled row last had.
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        // Text layers show their text, image layers their drawable.
        if (sticker instanceof TextDrawable) {
            layerView.previewText.setText(((TextDrawable) sticker).text);
            layerView.previewImage.setVisibility(View.GONE);
            layerView.previewText.setVisibility(View.VISIBLE);
        } else if (sticker instanceof DrawableItem) {
            layerView.previewImage.setImageDrawable(sticker.getDrawable());
            layerView.previewImage.setVisibility(View.VISIBLE);
            layerView.previewText.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on every bind so they refer to this row's current drawable rather
        // than one bound earlier to the same recycled view.
        layerView.deleteButton.setOnClickListener(new LayerClickListener(layerView, sticker));
        // The leading 1 is passed for the up button and 0 for the down button. Both capture the
        // bind-time position, so after the order changes, a row must be rebound for that value to
        // match.
        layerView.upButton.setOnClickListener(new unnamed.LayerClickListener(1, position, layerView, sticker));
        layerView.downButton.setOnClickListener(new unnamed.LayerClickListener(0, position, layerView, sticker));
    }

    @Override
    public LayerAdapter.LayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layer_view, parent, false);
        View viewById = itemView.findViewById(R.id.view_layer);
        LayerView layerItemViewMvc = (LayerView) viewById;

        // Registered once per view; rebinding only replaces the button listeners.
        layerItemViewMvc.setListener(this);

        Intrinsics.checkNotNullExpressionValue(layerItemViewMvc, "layerItemViewMvc");

        return new LayerAdapter.LayerViewHolder(layerItemViewMvc);
    }

    @Override
    public void onDelete(TransformableDrawable sticker) {
        Intrinsics.checkNotNullParameter(sticker, "sticker");

        if (this.listener != null) {
            this.listener.onLayerSelected(sticker);
        }

    }

    @Override
    public void onMoveUp(int position, TransformableDrawable sticker) {
        Intrinsics.checkNotNullParameter(sticker, "sticker");

        if (this.listener != null) {
            // Forwards the position captured at bind time, unchanged.
            this.listener.onLayerMoveUp(position, sticker);
        }

    }

    @Override
    public void onMoveDown(int position, TransformableDrawable sticker) {
        Intrinsics.checkNotNullParameter(sticker, "sticker");

        if (this.listener != null) {
            // Forwards the position captured at bind time, unchanged.
            this.listener.onLayerMoveDown(position, sticker);
        }

    }

    @Override
    public int getItemCount() {
        Collection items = (Collection) this.layers;

        boolean isEmpty;
        // A null or empty layer list gives 0 rows; otherwise the size is used.
        if (items != null && !items.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        return (!isEmpty ? this.layers.size() : 0);
    }

    public final void setLayers(List<TransformableDrawable> layers) {
        // Stores the caller's list by reference without notifying, so later edits to that list
        // show through, and a notify call must follow.
        this.layers = layers;
    }

    public static final class LayerViewHolder extends RecyclerView.ViewHolder {

        public final LayerView layerView;

        public LayerViewHolder(LayerView layerItemViewMvc) {
            // getRootView yields the top of the inflated layer_view tree, which becomes the
            // holder's item view.
            super(layerItemViewMvc.getRootView());
            Intrinsics.checkNotNullParameter(layerItemViewMvc, "layerItemViewMvc");

            this.layerView = layerItemViewMvc;
        }

    }

    /**
     * Receives the three row actions; a delete arrives as onLayerSelected.
     */
    public interface LayerListener {

        void onLayerSelected(TransformableDrawable sticker);

        void onLayerMoveUp(int position, TransformableDrawable sticker);

        void onLayerMoveDown(int position, TransformableDrawable sticker);
    }



}
