/*
 * Mutable holder for one image-edit request. The activity-result inputs (request code, result
 * code, Intent) stay final. Listeners, source and output URIs and the output size are filled in
 * later by the code that processes the request; for example, BitmapSaveTarget sets outputUri.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import app.listeners.ImageEditorView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageEditorParams {
    public final Context context;
    public final Intent data;
    public ImageEditorView editorListener;
    public final int requestCode;
    public final int resultCode;
    public float iconSize;
    public ImageEditorView cropListener;
    public Uri sourceUri;
    public Uri outputUri;
    public int outputWidth;
    public int outputHeight;

    /**
     * Constructor for Image Editor Parameter holder
     */
    public ImageEditorParams(Context context, int requestCode, int resultCode, Intent data) {
        // A null context throws here, before any resources are read.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // 25dp converted to pixels, rounded up
        this.iconSize = (float) Math.ceil(25 * resources.getDisplayMetrics().density);
    }
}
