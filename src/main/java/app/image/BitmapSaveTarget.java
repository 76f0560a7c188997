package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.image2.BitmapUtils;
import app.listeners.ImageEditorView;

import b.c.a.p.h.c;
import b.c.a.p.i.f;

import java.io.ByteArrayOutputStream;
import java.io.File;

import u.l.b.j;

/**
 * Receives the loaded bitmap, caches it to a file, and hands that file URI to the editor listener.
 */
public final class BitmapSaveTarget extends c {

    public final ImageEditorParams state;

    public BitmapSaveTarget(ImageEditorParams imageEditorParams) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.state = imageEditorParams;
    }

    @Override
    public void g(Drawable drawable) {
    }

    @Override
    public void b(Object resource, f transition) {
        j.e((Bitmap) resource, "resource");
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // The cached file path becomes outputUri, overwriting any earlier value in the shared
        // params.
        String filepath = BitmapUtils.instance.saveBitmapToCache(state.context, (Bitmap) resource);
        File file = new File(filepath);
        state.outputUri = Uri.fromFile(file);
        Uri uri = this.state.outputUri;
        // Each listener call is null-checked separately, so with no editor listener the loading
        // state is left unchanged.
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
