package app.permissions.runtime.request;

import android.content.Context;

import app.permissions.ui.PermissionDeniedHandler;

import com.nabinbhandari.android.permissions.Permissions;

/**
 * Asks for one runtime permission through Permissions.check. The handler's onGranted runs once the
 * permission is held: at once when it already is, otherwise after the user grants it.
 */
public final class PermissionRequester {

    public static void requestPermission(Context context, String permission, String rationale, PermissionDeniedHandler handler) {
        Permissions.check(context, permission, rationale, handler);
    }
}
