/*
 * Hands a saved picture file to another app as a shared stream, either through the system chooser
 * or straight to one named package.
 */
package app.core.main.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sends a picture file with an ACTION_SEND intent. The file is handed over as a content Uri from the
 * app's FileProvider, so it must lie under a folder that res/xml/file_paths.xml names.
 */
public final class ShareUtils {

    /**
     * The app's own package stands for no fixed target: the system chooser lists every app that
     * takes the picture. Any other package gets the intent directly.
     */
    public static void shareImage(Activity activity, String imagePath, String packageName) {
        // getUriForFile throws IllegalArgumentException for a file outside the configured paths,
        // and the authority must match the provider declared in the manifest.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName.equals(activity.getPackageName())) {
            activity.startActivity(Intent.createChooser(intent, "Share image"));
            return;
        }
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached only when the named package has no activity that accepts the intent.
            Toast.makeText(activity, "App not installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
