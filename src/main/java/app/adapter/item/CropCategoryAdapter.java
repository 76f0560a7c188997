/*
 * Shows one CropView row for each entry of categories and relays crop selections out of those
 * rows. Each row's view gets this adapter as its listener when it is created. A pick in any row
 * therefore arrives at onCropItemSelected and is passed on to the CropCategoryListener, if one is
 * set. Nothing here notifies the adapter, so a caller that changes categories has to do so.
 */
package app.adapter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.data.model.CropItem;
import com.velnonor.text_on_photo.view.CropView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class CropCategoryAdapter extends RecyclerView.Adapter<CropCategoryAdapter.CropCategoryViewHolder> implements CropView.CropListener {

    /**
     * Each entry pairs an Integer and String key with the CropItem list shown for it; the index in
     * this list is the row position.
     */
    public List<Pair<Pair<Integer, String>, List<CropItem>>> categories = new ArrayList<>();
    public CropCategoryListener listener;

    @Override
    public void onBindViewHolder(CropCategoryAdapter.CropCategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Pair<Pair<Integer, String>, List<CropItem>> category = this.categories.get(position);
        final CropView categoryView = holder.categoryView;

        // The whole pair, the key together with its CropItem list, goes to the view in one call.
        categoryView.setStickerCategoryName(category);
    }


    @Override
    public CropCategoryAdapter.CropCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.crop_title_view, parent, false);
        View viewById1 = itemView.findViewById(R.id.crop_title_view);

        CropView cropCategoryViewMvc = (CropView) viewById1;
        // Registered once per created view; a recycled holder keeps the same view and listener, so
        // rebinding needs no new registration.
        cropCategoryViewMvc.setListener(this);

        Intrinsics.checkNotNullExpressionValue(cropCategoryViewMvc, "cropCategoryViewMvc");

        return new CropCategoryAdapter.CropCategoryViewHolder(cropCategoryViewMvc);
    }

    @Override
    public void onCropItemSelected(CropItem path) {
        Intrinsics.checkNotNullParameter(path, "path");

        // With no listener set, the selection is dropped without error.
        if (this.listener != null) {
            this.listener.onItemSelected(path);
        }
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public interface CropCategoryListener {
        void onItemSelected(CropItem item);
    }

    public static final class CropCategoryViewHolder extends RecyclerView.ViewHolder {

        public final CropView categoryView;

        public CropCategoryViewHolder(CropView cropCategoryViewMvc) {
            // getRootView climbs to the top of the freshly inflated tree, which is not attached
            // yet, so the item view is the whole inflated layout rather than the inner CropView.
            super(cropCategoryViewMvc.getRootView());
            Intrinsics.checkNotNullParameter(cropCategoryViewMvc, "cropCategoryViewMvc");

            this.categoryView = cropCategoryViewMvc;
        }

    }
}
