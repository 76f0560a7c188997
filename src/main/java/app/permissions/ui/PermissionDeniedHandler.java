/*
 * Base class for handling denied permissions. Subclasses supply onDismissed, while notifyDenied
 * logs the denied permission names and shows a short toast.
 */
package app.permissions.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class PermissionDeniedHandler {
    public abstract void onDismissed();

    public void notifyDenied(Context context, ArrayList<String> deniedPermissions) {
        // An empty list logs just "Denied:", and two permissions A and B log "Denied: A B". The
        // toast text does not depend on the list.
        StringBuilder msg = new StringBuilder("Denied:");
        for (String permission : deniedPermissions) {
            msg.append(" ").append(permission);
        }
        Log.d("Permissions", msg.toString());
        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
    }
}
