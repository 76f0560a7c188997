/*
 * Click handler that, once READ_EXTERNAL_STORAGE is granted, opens the system picker for images in
 * external storage. The pick request is started through the ImageEditorParams editor listener.
 * That listener is the MainActivity that created this handler, and it is given request code 1.
 */
package app.main.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import app.image.ImageEditorParams;
import app.listeners.ImageEditorView;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.velnonor.text_on_photo.screens.main.MainActivity;

public final class PickImageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PickImageClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Permissions.check(this.activity, "android.permission.READ_EXTERNAL_STORAGE", null, new PermissionHandler() {
            @Override
            public void onGranted() {
                // The params object only carries the listener here. Its other arguments are fixed
                // values.
                ImageEditorParams imageEditorParams = new ImageEditorParams(PickImageClickListener.this.activity, 0, 0, null);
                MainActivity mainActivity = PickImageClickListener.this.activity;
                imageEditorParams.editorListener = mainActivity;
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                if (Build.VERSION.SDK_INT >= 21) {
                    intent.addFlags(3);
                }
                ImageEditorView editorListener = imageEditorParams.editorListener;
                // Nothing is launched unless a listener is present.
                if (editorListener != null) {
                    editorListener.startActivityForResult(intent, 1);
                }
            }
        });
    }
}
