/*
 * Shows a list of image URIs in a RecyclerView, one ImageChildView per item. The adapter registers
 * itself as each view's listener and passes selection and deletion events on to an optional
 * ChildListener, dropping them when none is set.
 */
package app.ui.save.di;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.view.ImageChildView;

import java.util.ArrayList;
import java.util.List;

public final class ChildAdapter extends RecyclerView.Adapter implements ImageChildView.ImageChildListener {

    public List<Uri> imageUris = new ArrayList<>();
    public ChildListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        Uri path = imageUris.get(position);
        childViewHolder.imageView.setImage(path);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        return imageUris != null && !imageUris.isEmpty() ? imageUris.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the ImageChildView is then looked up by id inside that
        // layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_child_view, parent, false)
                .findViewById(R.id.view_image_child_view);
        ImageChildView categoryChildView = (ImageChildView) view;
        // Set at creation rather than at binding, so a recycled view keeps reporting to this
        // adapter.
        categoryChildView.setListener(this);
        return new ChildViewHolder(categoryChildView);
    }

    @Override
    public void onImageSelected(Uri imagePath) {
        ChildAdapter.ChildListener childListener = this.listener;
        // Copied to a local so the null check and the call use the same listener.
        if (childListener != null) {
            childListener.onChildSelected(imagePath);
        }
    }

    @Override
    public void onImageDeleted(Uri imagePath) {
        ChildAdapter.ChildListener childListener = this.listener;
        if (childListener != null) {
            childListener.onChildRemoved(imagePath);
        }
    }

    public interface ChildListener {
        void onChildSelected(Uri imagePath);

        void onChildRemoved(Uri imagePath);
    }

    public static final class ChildViewHolder extends RecyclerView.ViewHolder {
        public final ImageChildView imageView;

        public ChildViewHolder(ImageChildView imageChildItemViewMvc) {
            // getRootView gives the top of the inflated layout, which becomes the row's item view;
            // imageView keeps the inner view for binding.
            super(imageChildItemViewMvc.getRootView());
            imageView = imageChildItemViewMvc;
        }
    }
}
