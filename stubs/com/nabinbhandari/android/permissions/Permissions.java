// Stand-in for the runtime-permissions library's com.nabinbhandari.android.permissions.Permissions
// (the library is not served here): check runs the handler's onGranted at once when the permission is
// held, else asks for it through PermissionsActivity, which reports the answer to the handler.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class Permissions {
    private Permissions() {
    }

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionsActivity.permissionHandler = null;
            handler.onGranted();
            return;
        }
        PermissionsActivity.permissionHandler = handler;
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(permission);
        Intent intent = new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions)
                .putExtra(PermissionsActivity.EXTRA_RATIONALE, rationale);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
