/*
 * Feeds a RecyclerView with background images and puts a native ad slot after every eight images.
 * getItemViewType and getItemCount define how ads and images interleave. onCreateViewHolder
 * inflates an ad view or a background item view for each type, and onBindViewHolder maps each
 * adapter position back to an index in images before loading that image with Glide. Ads are picked
 * at random from the shared MyApplication.pendingAds list. Each BackgroundItemView gets this
 * adapter as its listener, and onBackgroundSelected passes the chosen path on to listener.
 */
package app.main.ui;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.click.BackgroundItemClickListener;
import app.image2.ShimmerUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.velnonor.text_on_photo.MyApplication;
import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.data.model.ImageData;
import com.velnonor.text_on_photo.view.BackgroundItemView;
import com.velnonor.text_on_photo.view.ads.MainNativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.Pair;
import kotlin.random.Random;

public final class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BackgroundItemView.BackgroundItemListener, MainNativeAdView.AdListener {

    /**
     * Receives the path of a chosen background when it is assigned to listener.
     */
    public interface ItemListener {
        void onImageSelected(String path);
    }

    /**
     * The adapter reads this list in place and never copies it. An empty list gives zero items,
     * ads included.
     */
    public List<ImageData> images = new ArrayList<>();
    /**
     * May stay null, and onBackgroundSelected then drops the selection.
     */
    public ItemListener listener;

    /**
     * Holds the root of an inflated native ad view so bind can fill it with a pending ad.
     */
    public static final class AdViewHolder extends RecyclerView.ViewHolder {

        public final MainNativeAdView adView;

        public AdViewHolder(MainNativeAdView nativeAdView) {
            super(nativeAdView.getRootView());
            this.adView = nativeAdView;
        }
    }

    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {

        public final BackgroundItemView backgroundView;

        public BackgroundViewHolder(BackgroundItemView backgroundItemViewMvc) {
            super(backgroundItemViewMvc.getRootView());
            backgroundView = backgroundItemViewMvc;
        }
    }

    /**
     * Set by the caller, and 0 until then. Half of it is the target size handed to
     * getScaledDimension.
     */
    public int itemWidth;

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so an item's id changes whenever an insertion shifts it.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the ad slot from getItemViewType. Every other type gets a background item view
        // that reports selections back to this adapter.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            MainNativeAdView nativeView = inflater.inflate(R.layout.native_ad_view, parent, false).findViewById(R.id.native_ad_view);
            return new AdViewHolder(nativeView);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BackgroundItemView backgroundItemViewMvc = inflater.inflate(R.layout.bg_item_view, parent, false).findViewById(R.id.bg_item_view);
        backgroundItemViewMvc.setListener(this);
        return new BackgroundViewHolder(backgroundItemViewMvc);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            if (holder instanceof BackgroundViewHolder) {

                BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;

                // Subtracts the ad slots that come before this position. At position 7, 8/9 is 0,
                // so image 7 is used. At position 9, 10/9 is 1, so image 8 is used. Position 8 is
                // itself an ad and never reaches this line.
                int imagePosition = position - ((position + 1) / 9);

                ImageData imageData = images.get(imagePosition);

                BackgroundItemView backgroundView = backgroundViewHolder.backgroundView;
                int size = itemWidth / 2;
                Log.d("BackgroundItemView", "setBackgroundImageItem: ");
                // The scaled pair is used both as the view's layout size and as Glide's override
                // size, so the decoded image matches the cell it fills.
                Pair scaledDimension = imageData.getScaledDimension(size);
                int width = ((Number) scaledDimension.getFirst()).intValue();
                int height = ((Number) scaledDimension.getSecond()).intValue();
                backgroundView.backgroundImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                RequestBuilder request = Glide.with(backgroundView).asDrawable().override(width, height);
                request.load(Uri.parse(imageData.getPath()));
                RequestBuilder placeholderRequest = (RequestBuilder) request.placeholder(ShimmerUtils.createShimmerDrawable());
                placeholderRequest.transition(DrawableTransitionOptions.withCrossFade(500));
                placeholderRequest.into(backgroundView.backgroundImage);
                // Holders are recycled, so the old click handler is cleared first. Without this, a
                // "_NULL" entry bound into a reused holder would keep the previous image's
                // handler.
                backgroundView.backgroundImage.setOnClickListener(null);
                if (!Objects.equals(imageData.getPath(), "_NULL")) {
                    backgroundView.backgroundImage.setOnClickListener(new BackgroundItemClickListener(backgroundView, imageData));
                }
            }

        } else {
            Log.d("BackgroundItemAdapter", "onBindViewHolder: size -> " + MyApplication.pendingAds);
            if (holder instanceof AdViewHolder) {

                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // With no pending ads, the ad view keeps whatever it showed before, or stays empty
                // on a new holder.
                if (!MyApplication.pendingAds.isEmpty()) {
                    if (MyApplication.pendingAds.isEmpty()) {
                        throw new NoSuchElementException("Collection is empty.");
                    }
                    // Each slot draws independently, so the same ad can appear in several slots.
                    int adIndex = Random.Default.nextInt(MyApplication.pendingAds.size());
                    adViewHolder.adView.setNativeAdView(MyApplication.pendingAds.get(adIndex));
                }
            }
        }
    }

    @Override
    public void onBackgroundSelected(String backgroundImagePath) {
        if (listener != null) {
            listener.onImageSelected(backgroundImagePath);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one ad per full group of eight images, using integer division. 16 images give 2 ads
        // and 18 items, with ads at positions 8 and 17. 7 images give no ads.
        int numberOfAds = images.size() / 8;
        return (images.size() + numberOfAds);
    }

    // Every ninth position is a native ad slot (type 0); all others show a background image (type 1).
    @Override
    public int getItemViewType(int position) {
        return ((position + 1) % 9 != 0) ? 1 : 0;
    }

}
