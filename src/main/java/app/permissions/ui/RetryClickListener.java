/*
 * Dialog click listener for a retry prompt. The positive button re-requests the activity's denied
 * permissions under RC_PERMISSION, and every other button denies.
 */
package app.permissions.ui;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public RetryClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative, neutral or any other which value falls through to deny().
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.requestPermissions(activity.toArray(activity.deniedPermissions), PermissionsActivity.RC_PERMISSION);
        } else {
            activity.deny();
        }
    }
}
