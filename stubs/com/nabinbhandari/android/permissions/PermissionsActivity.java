// Stand-in for the runtime-permissions library's com.nabinbhandari.android.permissions.PermissionsActivity
// (the library is not served here): asks for the permissions it is given (after a rationale dialog when
// a rationale is given and the system says to show one), and reports the answer to the waiting
// PermissionHandler. When the user has just blocked a permission it offers the app's settings screen.
// Its dialog buttons are the app's listeners in app.permissions.ui.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.permissions.ui.CancelExitListener;
import app.permissions.ui.CancelFinishListener;
import app.permissions.ui.NegativeClickListener;
import app.permissions.ui.OpenSettingsClickListener;
import app.permissions.ui.RetryClickListener;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_RATIONALE = "rationale";
    private static final int RC_SETTINGS = 6739;
    public static final int RC_PERMISSION = 6937;

    static PermissionHandler permissionHandler;

    public ArrayList<String> deniedPermissions = new ArrayList<>();
    private ArrayList<String> allPermissions = new ArrayList<>();
    private final ArrayList<String> rationaleShown = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_PERMISSIONS)) {
            finish();
            return;
        }
        allPermissions = (ArrayList<String>) intent.getSerializableExtra(EXTRA_PERMISSIONS);
        boolean showRationale = false;
        for (String permission : allPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
                if (shouldShowRequestPermissionRationale(permission)) {
                    rationaleShown.add(permission);
                    showRationale = true;
                }
            }
        }
        if (deniedPermissions.isEmpty()) {
            grant();
            return;
        }
        String rationale = intent.getStringExtra(EXTRA_RATIONALE);
        if (!showRationale || TextUtils.isEmpty(rationale)) {
            requestPermissions(toArray(deniedPermissions), RC_PERMISSION);
        } else {
            RetryClickListener listener = new RetryClickListener(this);
            // The dialog title is fixed here, while the library takes it from Permissions.Options,
            // whose default is this same text.
            new AlertDialog.Builder(this)
                    .setTitle("Permissions Required")
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .setOnCancelListener(new CancelExitListener(this))
                    .create().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            deny();
            return;
        }
        deniedPermissions.clear();
        boolean justBlocked = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
                if (rationaleShown.contains(permissions[i])
                        && !shouldShowRequestPermissionRationale(permissions[i])) {
                    justBlocked = true;
                }
            }
        }
        if (deniedPermissions.isEmpty()) {
            grant();
        } else if (justBlocked) {
            // The title and message are fixed here, while the library takes both from
            // Permissions.Options.
            new AlertDialog.Builder(this)
                    .setTitle("Permissions Required")
                    .setMessage("Required permission(s) have been set not to ask again! Please provide them from settings.")
                    .setPositiveButton("Settings", new OpenSettingsClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new NegativeClickListener(this))
                    .setOnCancelListener(new CancelFinishListener(this))
                    .create().show();
        } else {
            deny();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SETTINGS) {
            return;
        }
        deniedPermissions.clear();
        for (String permission : allPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            grant();
        } else {
            deny();
        }
    }

    public String[] toArray(ArrayList<String> list) {
        return list.toArray(new String[0]);
    }

    public void deny() {
        PermissionHandler handler = permissionHandler;
        finish();
        if (handler != null) {
            handler.onDenied(getApplicationContext(), deniedPermissions);
        }
    }

    private void grant() {
        PermissionHandler handler = permissionHandler;
        finish();
        if (handler != null) {
            handler.onGranted();
        }
    }

    @Override
    public void finish() {
        permissionHandler = null;
        super.finish();
    }
}
