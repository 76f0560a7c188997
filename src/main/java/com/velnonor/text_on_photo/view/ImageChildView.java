/*
 * A FrameLayout gallery tile that shows one image Uri as a thumbnail and reports taps on the image
 * or on its delete card. The constructor inflates item_image_child, and onFinishInflate binds the
 * image and the delete card. setImage then loads the thumbnail with Glide, hides the delete card
 * on newer Android versions and installs both click handlers, each capturing the Uri it was given.
 * setImage depends on that binding having happened first.
 */
package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.velnonor.text_on_photo.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImageChildView extends FrameLayout {
    public MaterialCardView deleteImage;
    public ImageChildListener listener;
    public ImageView backgroundImage;

    public interface ImageChildListener {
        void onImageDeleted(Uri uri);

        void onImageSelected(Uri uri);
    }

    public ImageChildView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.item_image_child, this);
    }

    /**
     * Each call loads a new image and replaces both click handlers, so the tile always reports the
     * Uri from its latest call.
     */
    public final void setImage(Uri imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        // Any exception from the Glide load, including the unbound-view exception below, is caught
        // here and ignored, and the method carries on; the same unbound view still throws further
        // down.
        try {
            RequestBuilder<Drawable> request = Glide.with(getContext()).asDrawable();
            request = request.load(imagePath);
            // Decodes at 300 by 300 pixels rather than the source size, and shows the
            // blue_grey_100 colour resource until the image arrives.
            RequestBuilder<Drawable> sizedRequest = request.override(300, 300).placeholder(R.color.blue_grey_100);
            ImageView imageView = this.backgroundImage;
            if (imageView != null) {
                // into() starts the request against this ImageView; a later load into the same
                // view makes Glide cancel and replace this one.
                Intrinsics.checkNotNullExpressionValue(sizedRequest.into(imageView), "Glide.with(context)\n    \u2026   .into(backgroundImage)");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("backgroundImage");
                throw null;
            }
        } catch (Exception e) {
        }
        // The delete button is hidden on API 29 and above
        if (Build.VERSION.SDK_INT >= 29) {
            MaterialCardView materialCardView = this.deleteImage;
            if (materialCardView != null) {
                materialCardView.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("deleteImage");
                throw null;
            }
        }
        ImageView imageView2 = this.backgroundImage;
        if (imageView2 != null) {
            // Reads the listener at tap time, so setListener may come before or after setImage;
            // with no listener the tap is ignored.
            imageView2.setOnClickListener(view -> {
                ImageChildListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onImageSelected(imagePath);
                }
            });
            MaterialCardView materialCardView2 = this.deleteImage;
            if (materialCardView2 != null) {
                // Reports the same Uri captured for this call; this view does not remove the image
                // itself.
                materialCardView2.setOnClickListener(view -> {
                    ImageChildListener currentListener = this.listener;
                    if (currentListener != null) {
                        currentListener.onImageDeleted(imagePath);
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("deleteImage");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundImage");
            throw null;
        }
    }

    /**
     * Throws if either id is missing from item_image_child.
     */
    private final void getReferences() {
        View findViewById = findViewById(R.id.img_gallery);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.img_gallery)");
        this.backgroundImage = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.card_delete_image);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.card_delete_image)");
        this.deleteImage = (MaterialCardView) findViewById2;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    /**
     * Throws on null, so unlike a plain setter this cannot be used to clear the listener.
     */
    public final void setListener(ImageChildListener imageChildListener) {
        Intrinsics.checkNotNullParameter(imageChildListener, "listener");
        this.listener = imageChildListener;
    }
}
