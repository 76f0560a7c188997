/*
 * Image editor view contract: set an image URI, optionally with a size, toggle loading, and launch
 * activities for results.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

public interface ImageEditorView {
    void setImageUri(Uri uri);

    void setImageWithSize(Uri uri, int width, int height, float iconSize);

    void setLoading(boolean loading);

    void startActivityForResult(Intent intent, int requestCode);
}
