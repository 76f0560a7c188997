package app.permissions.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

public abstract class PermissionDeniedHandler extends PermissionHandler {
    /**
     * Subclasses decide what happens once the permission is granted.
     */
    public abstract void onGranted();

    /**
     * Logs every denied permission on one line, then shows one generic short toast; an empty list
     * logs only the prefix.
     */
    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        StringBuilder msg = new StringBuilder("Denied:");
        for (String permission : deniedPermissions) {
            msg.append(" ").append(permission);
        }
        Log.d("Permissions", msg.toString());
        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
    }
}
