/*
 * Passes the Permissions library's callbacks on to the app's own denied-permission handler,
 * keeping no state of its own.
 */
package app.permissions.runtime.request;

import android.content.Context;

import app.permissions.ui.PermissionDeniedHandler;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;

/**
 * Asks for one runtime permission through Permissions.check. The handler's onDismissed runs once the
 * permission is held: at once when it already is, otherwise after the user grants it; a refusal goes
 * to its notifyDenied.
 */
public final class PermissionRequester {

    public static void requestPermission(Context context, String permission, String rationale, PermissionDeniedHandler handler) {
        // The anonymous handler captures handler, so that object must stay usable until the user
        // answers.
        Permissions.check(context, permission, rationale, new PermissionHandler() {
            @Override
            public void onGranted() {
                handler.onDismissed();
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                // The context and the list come from the library, not from the caller's arguments.
                handler.notifyDenied(context, deniedPermissions);
            }
        });
    }
}
