/*
 * Shows one group of saved images: a label and a RecyclerView of image Uris backed by a
 * ChildAdapter, relaying taps and deletions from child rows to an ImageGalleryListener.
 * setImageItem installs the adapter, registers this view as its listener and replaces its Uri
 * list. onChildSelected and onChildRemoved then forward each Uri unchanged. The adapter comes from
 * outside through setImgChildAdapter, and both it and the bound views (from onFinishInflate) must
 * exist before setImageItem runs.
 */
package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.save.di.ChildAdapter;
import app.click.ImageGalleryViewBase;

import com.velnonor.text_on_photo.R;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ImageGalleryView extends ImageGalleryViewBase implements ChildAdapter.ChildListener {
    public TextView imageDate;
    public ImageGalleryListener listener;
    public RecyclerView imgRecyclerView;
    public ChildAdapter imgChildAdapter;

    public interface ImageGalleryListener {
        void onImageDeleted(Uri uri);

        void onImageSelected(Uri uri);
    }

    public ImageGalleryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.item_save_image, this);
    }

    /**
     * The pair is (label, images); e.g. ("label", [u1, u2]) sets the text and gives the adapter
     * two Uris. Calling it again with another pair relabels the view and swaps the list.
     */
    public final void setImageItem(Pair<String, ? extends List<Uri>> imageItem) {
        Intrinsics.checkNotNullParameter(imageItem, "imageItem");
        TextView textView = this.imageDate;
        if (textView != null) {
            textView.setText(imageItem.getFirst());
            RecyclerView recyclerView = this.imgRecyclerView;
            if (recyclerView != null) {
                ChildAdapter childAdapter = this.imgChildAdapter;
                if (childAdapter != null) {
                    recyclerView.setAdapter(childAdapter);
                    // Tells the RecyclerView that content changes do not alter its own size,
                    // letting it skip a full relayout on updates.
                    recyclerView.setHasFixedSize(true);
                    ChildAdapter childAdapter2 = this.imgChildAdapter;
                    if (childAdapter2 != null) {
                        Objects.requireNonNull(childAdapter2);
                        Intrinsics.checkNotNullParameter(this, "listener");
                        // Registered before the list is swapped in, so rows bound after the
                        // refresh already report to this view.
                        childAdapter2.listener = this;
                        ChildAdapter childAdapter3 = this.imgChildAdapter;
                        if (childAdapter3 != null) {
                            List<Uri> list = imageItem.getSecond();
                            Objects.requireNonNull(childAdapter3);
                            Intrinsics.checkNotNullParameter(list, "images");
                            // Uses the caller's list reference as is; notifyDataSetChanged then
                            // rebinds every row.
                            childAdapter3.imageUris = list;
                            childAdapter3.notifyDataSetChanged();
                            // Normal exit; each fall-through below throws
                            // UninitializedPropertyAccessException naming the field that was still
                            // unset, and that call always throws.
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("imgChildAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("imgChildAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("imgChildAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("imgRecyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageDate");
        throw null;
    }

    /**
     * Throws if either id is missing from item_save_image.
     */
    private final void getReferences() {
        View findViewById = findViewById(R.id.txt_date);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.txt_date)");
        this.imageDate = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.recycler_view_image_item);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.recycler_view_image_item)");
        this.imgRecyclerView = (RecyclerView) findViewById2;
    }

    /**
     * Adapter callback passed straight to onImageSelected; with no listener set the tap is
     * dropped.
     */
    @Override
    public void onChildSelected(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "imagePath");
        ImageGalleryListener imageGalleryListener = this.listener;
        if (imageGalleryListener != null) {
            imageGalleryListener.onImageSelected(uri);
        }
    }

    /**
     * Forwarded as onImageDeleted; this view leaves the adapter's list unchanged, so the row stays
     * until new data is supplied.
     */
    @Override
    public void onChildRemoved(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "imagePath");
        ImageGalleryListener imageGalleryListener = this.listener;
        if (imageGalleryListener != null) {
            imageGalleryListener.onImageDeleted(uri);
        }
    }

    /**
     * Throws instead of returning null when no adapter has been supplied.
     */
    public final ChildAdapter getImgChildAdapter() {
        ChildAdapter childAdapter = this.imgChildAdapter;
        if (childAdapter != null) {
            return childAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imgChildAdapter");
        throw null;
    }

    public final void setImgChildAdapter(ChildAdapter childAdapter) {
        Intrinsics.checkNotNullParameter(childAdapter, "<set-?>");
        this.imgChildAdapter = childAdapter;
    }

    /**
     * Accepts null, which stops all forwarding from the child rows.
     */
    public final void setListener(ImageGalleryListener imageGalleryListener) {
        this.listener = imageGalleryListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }
}
