/*
 * Dialog cancel listener that calls deny() on the PermissionsActivity it was built with whenever
 * the dialog is cancelled.
 */
package app.permissions.ui;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class CancelExitListener implements DialogInterface.OnCancelListener {
    public final PermissionsActivity activity;

    public CancelExitListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.deny();
    }
}
