/*
 * Click handler that opens YourSaveActivity from the main screen, but only after
 * READ_EXTERNAL_STORAGE is granted.
 */
package app.main.ui;

import android.view.View;

import app.attrs.AndroidUtils;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.velnonor.text_on_photo.screens.main.MainActivity;
import com.velnonor.text_on_photo.screens.save.YourSaveActivity;

public final class OpenSaveClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSaveClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Permissions.check asks for the permission, or confirms it is already held, before
        // acting. Only onGranted is overridden, so a denial starts nothing here.
        Permissions.check(this.activity, "android.permission.READ_EXTERNAL_STORAGE", null, new PermissionHandler() {
            @Override
            public void onGranted() {
                MainActivity mainActivity = OpenSaveClickListener.this.activity;
                // Launches the saved-items screen from the same activity that handled the click.
                AndroidUtils.startActivity(mainActivity, YourSaveActivity.class);
            }
        });
    }
}
