/*
 * Dialog click listener that calls deny() on the held PermissionsActivity for whichever button it
 * is attached to, ignoring the which argument.
 */
package app.permissions.ui;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class NegativeClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public NegativeClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deny();
    }
}
