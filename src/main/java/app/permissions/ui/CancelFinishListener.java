/*
 * Dialog cancel listener that calls deny() on the PermissionsActivity given at construction when
 * the dialog is cancelled.
 */
package app.permissions.ui;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final PermissionsActivity activity;

    public CancelFinishListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.deny();
    }
}
