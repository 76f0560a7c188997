/*
 * A second shared, stateless media-scan callback that also does nothing when a scan completes.
 */
package app.image2;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListenerAlt implements MediaScannerConnection.OnScanCompletedListener {
    public static final EmptyScanListenerAlt instance = new EmptyScanListenerAlt();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
