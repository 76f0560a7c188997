/*
 * Lays out grouped images in a RecyclerView with a native ad row at every fifth position.
 * submitImages swaps in a list of (String, URI list) pairs and redraws everything. Each image row
 * shows one pair, and the adapter, registered as that row's listener, forwards selection and
 * deletion to an optional GalleryListener.
 */
package app.ui.save.di;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.view.ImageGalleryView;
import com.velnonor.text_on_photo.view.ads.YourSaveNativeAds;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageGalleryView.ImageGalleryListener {

    public List<Pair<String, List<Uri>>> images = new ArrayList<>();
    public GalleryAdapter.GalleryListener listener;

    public final void submitImages(List<Pair<String, List<Uri>>> images) {
        // The caller's list is kept by reference, not copied.
        this.images = images;
        // Full refresh: every row is rebound, because no per-item changes are reported.
        notifyDataSetChanged();
    }

    // Every fifth position holds a native ad (view type 0); all others are images (view type 1).
    @Override
    public int getItemViewType(int position) {
        return (position + 1) % 5 == 0 ? 0 : 1;
    }

    // One ad slot for every four images.
    @Override
    public int getItemCount() {
        // Example: 10 images give 10 + 2 = 12 rows, with ads at positions 4 and 9; 3 images give 3
        // rows and no ad; an empty list gives 0.
        return images.size() + (images.size() / 4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for ad positions; any other type becomes an image row.
        if (viewType == 0) {
            View adView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.your_save_native_ads, parent, false)
                    .findViewById(R.id.native_ad_views);
            YourSaveNativeAds nativeViews = (YourSaveNativeAds) adView;
            return new GalleryAdapter.AdViewHolder(nativeViews);
        } else {
            ImageGalleryView imageItemViewMvc = (ImageGalleryView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_view, parent, false)
                    .findViewById(R.id.view_image);
            imageItemViewMvc.setListener(this);
            return new GalleryAdapter.ImageViewHolder(imageItemViewMvc);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (((getItemViewType(position) + 1) % 5 == 0 ? 1 : 0) == 0) {
            // Only image holders get data; ad holders fail this check. Example: position 10 comes
            // after the ads at 4 and 9, so it reads images[10 - 11/5] = images[8].
            if (holder instanceof GalleryAdapter.ImageViewHolder) {
                // Skip the ad slots that precede this position.
                Pair<String, List<Uri>> paths = images.get(position - (position + 1) / 5);
                ((GalleryAdapter.ImageViewHolder) holder).imageView.setImageItem(paths);
            }
        }
    }

    @Override
    public void onImageSelected(Uri imagePath) {
        GalleryAdapter.GalleryListener galleryListener = this.listener;
        // Events are dropped while no listener is set.
        if (galleryListener != null) {
            galleryListener.onImageSelected(imagePath);
        }
    }

    @Override
    public void onImageDeleted(Uri imagePath) {
        GalleryAdapter.GalleryListener galleryListener = this.listener;
        if (galleryListener != null) {
            galleryListener.onImageRemoved(imagePath);
        }
    }

    public interface GalleryListener {
        void onImageSelected(Uri imagePath);

        void onImageRemoved(Uri imagePath);
    }

    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(YourSaveNativeAds nativeAdView) {
            // The ad row keeps no fields; its item view is the top of the inflated ad layout.
            super(nativeAdView.getRootView());
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageGalleryView imageView;

        public ImageViewHolder(ImageGalleryView imageItemViewMvc) {
            super(imageItemViewMvc.getRootView());
            imageView = imageItemViewMvc;
        }
    }
}
