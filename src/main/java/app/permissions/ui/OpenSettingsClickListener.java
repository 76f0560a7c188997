/*
 * Dialog click listener that opens the system app-details settings screen for the activity's own
 * package. It builds a package: URI from getPackageName() and starts the screen for a result.
 */
package app.permissions.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public OpenSettingsClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent appDetails = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        // When the settings screen closes, its result returns to the activity under request code
        // 6739.
        activity.startActivityForResult(appDetails, 6739);
    }
}
