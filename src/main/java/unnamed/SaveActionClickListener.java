/*
 * Handles the save screen's buttons for a SaveActivity, choosing by mode: 0 requests write-storage
 * permission and then shows the save dialog, 1 to 5 share the saved image through ShareUtils, and
 * 6 behaves like the back button. The permission path runs asynchronously: the click returns at
 * once, and the dialog is created only inside the callback passed to PermissionRequester.
 */
package unnamed;

import android.view.View;

import app.permissions.runtime.request.PermissionRequester;
import app.textpicker.SaveImageDialog;
import app.ui.save.di.BackPressCallback;
import app.core.main.util.ShareUtils;

import com.velnonor.text_on_photo.screens.save.SaveActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SaveActionClickListener implements View.OnClickListener {

    // Selects which save screen button this listener serves
    public final int mode;
    /**
     * Activity the click acts on, cast to SaveActivity in every case.
     */
    public final Object target;

    public SaveActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Result flag filled in by the permission callback
                Ref.IntRef permissionResult = new Ref.IntRef();
                permissionResult.element = 0;
                // The flag starts at 0, and the dialog appears once the callback has set it to 1:
                // at once when the permission is already held, otherwise after the user grants it.
                PermissionRequester.requestPermission(((SaveActivity)target), "android.permission.WRITE_EXTERNAL_STORAGE", null, new BackPressCallback(permissionResult, () -> {
                // The dialog takes the activity's imageUri and application context, and the
                // activity becomes its save listener right after show is called.
                if (permissionResult.element == 1) {
                    SaveImageDialog dialog = new SaveImageDialog(((SaveActivity)target).imageUri, ((SaveActivity)target).getApplicationContext());
                    dialog.show(((SaveActivity)target).getSupportFragmentManager(), "SHOW DIALOG");
                    Intrinsics.checkNotNullParameter(((SaveActivity)target), "listener");
                    dialog.saveListener = ((SaveActivity)target);
                }
                }));
                return;
            case 1:
                // Modes 1 to 5 pass the same activity and savedImage and differ only in the
                // package string given to ShareUtils.
                ShareUtils.shareImage(((SaveActivity)target), ((SaveActivity)target).savedImage, "com.velnonor.text_on_photo");
                return;
            case 2:
                ShareUtils.shareImage(((SaveActivity)target), ((SaveActivity)target).savedImage, "com.whatsapp");
                return;
            case 3:
                ShareUtils.shareImage(((SaveActivity)target), ((SaveActivity)target).savedImage, "com.instagram.android");
                return;
            case 4:
                ShareUtils.shareImage(((SaveActivity)target), ((SaveActivity)target).savedImage, "com.facebook.katana");
                return;
            case 5:
                ShareUtils.shareImage(((SaveActivity)target), ((SaveActivity)target).savedImage, "com.google.android.gm");
                return;
            // Routing through onBackPressed means the activity's own back handling also applies to
            // this button.
            case 6:
                ((SaveActivity)target).onBackPressed();
                return;
            default:
                throw null;
        }
    }
}
