/*
 * Glide target that receives a decoded bitmap, writes it to the app cache through BitmapUtils and
 * turns the saved path into a file URI. It stores that URI in the shared ImageEditorParams. Then,
 * when a listener is attached, it hands the URI to the listener and clears the loading state.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.image2.BitmapUtils;
import app.listeners.ImageEditorView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapSaveTarget extends CustomTarget<Bitmap> {

    public final ImageEditorParams state;

    public BitmapSaveTarget(ImageEditorParams imageEditorParams) {
        // Integer.MIN_VALUE for both sides is Glide's Target.SIZE_ORIGINAL, so the bitmap arrives
        // at its source size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.state = imageEditorParams;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        String filepath = BitmapUtils.instance.saveBitmapToCache(state.context, (Bitmap) resource);
        File file = new File(filepath);
        state.outputUri = Uri.fromFile(file);
        Uri uri = this.state.outputUri;
        // Listener calls happen only once a URI is set, and the listener may be absent, so each
        // call is null-checked.
        if (uri != null) {
            ImageEditorView imageEditorView = this.state.editorListener;
            if (imageEditorView != null) {
                imageEditorView.setImageUri(uri);
            }
            ImageEditorView imageEditorView2 = this.state.editorListener;
            if (imageEditorView2 != null) {
                imageEditorView2.setLoading(false);
            }
        }
    }
}
