/*
 * Shows the CropItem entries of stickers as CropItemView cells and passes a tapped item on to a
 * CropItemListener. Each cell is created with this adapter as its listener, so a click travels
 * from the CropItemView to onCropItemClicked and then to listener.onStickerSelected. The adapter
 * never refreshes itself, so after stickers changes the caller has to notify it.
 */
package app.adapter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.data.model.CropItem;
import com.velnonor.text_on_photo.view.CropItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CropItemAdapter extends RecyclerView.Adapter<CropItemAdapter.CropItemViewHolder> implements CropItemView.CropItemListener {

    public CropItemAdapter.CropItemListener listener;
    public List<CropItem> stickers = (List) (new ArrayList());

    @Override
    public void onBindViewHolder(CropItemAdapter.CropItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final CropItem sticker = (CropItem) this.stickers.get(position);
        CropItemView cropItemView = holder.cropItemView;
        cropItemView.setSticker(sticker);
    }

    @Override
    public CropItemAdapter.CropItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.crop_item_view, parent, false);
        View viewById = itemView.findViewById(R.id.view_crop_item);
        CropItemView cropItemViewMvc = (CropItemView) viewById;
        // Set once when the view is created; a recycled cell is only rebound to a new sticker, so
        // the listener stays in place.
        cropItemViewMvc.setListener(this);

        Intrinsics.checkNotNullExpressionValue(cropItemViewMvc, "cropItemViewMvc");

        return new CropItemAdapter.CropItemViewHolder(cropItemViewMvc);
    }

    @Override
    public void onCropItemClicked(CropItem stickerPath) {
        Intrinsics.checkNotNullParameter(stickerPath, "stickerPath");

        // A null listener means the click is ignored.
        if (this.listener != null) {
            this.listener.onStickerSelected(stickerPath);
        }

    }

    @Override
    public int getItemCount() {
        Collection items = (Collection) this.stickers;

        boolean isEmpty;
        // A null list and an empty list both give 0; otherwise the size is returned, so three
        // stickers give 3.
        if (items != null && !items.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        return (!isEmpty ? this.stickers.size() : 0);
    }

    public interface CropItemListener {
        void onStickerSelected(CropItem item);
    }

    public static final class CropItemViewHolder extends RecyclerView.ViewHolder {

        public final CropItemView cropItemView;

        public CropItemViewHolder(CropItemView cropItemViewMvc) {
            // getRootView returns the top of the unattached inflated tree, which makes the item
            // view the inflated crop_item_view layout.
            super(cropItemViewMvc.getRootView());

            Intrinsics.checkNotNullParameter(cropItemViewMvc, "cropItemViewMvc");

            this.cropItemView = cropItemViewMvc;
        }

    }
}
