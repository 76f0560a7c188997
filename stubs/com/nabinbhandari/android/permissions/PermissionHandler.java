// Stand-in for the runtime-permissions library's com.nabinbhandari.android.permissions.PermissionHandler
// (the library is not served here): onGranted when every permission is held; onDenied, by default,
// logs the denied permissions and shows a short toast.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lacks the library's onBlocked and onJustBlocked callbacks.
 */
public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        StringBuilder msg = new StringBuilder("Denied:");
        for (String permission : deniedPermissions) {
            msg.append(" ").append(permission);
        }
        Log.d("Permissions", msg.toString());
        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
    }
}
