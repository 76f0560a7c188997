package com.velnonor.text_on_photo.screens.save;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.velnonor.text_on_photo.AppDriver;
import com.velnonor.text_on_photo.screens.editor.EditorActivity;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = FdImageDecoderShadow.class)
public class ProbeSaveTest {
    static String png(File f) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            in.skipBytes(16); return in.readInt() + "x" + in.readInt() + " (" + f.length() + " bytes)";
        }
    }
    @Test
    public void probe() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        EditorActivity editor = AppDriver.openEditor();
        editor.binding.iconView.performClick();
        AppDriver.settle();
        SaveActivity save = AppDriver.next(editor, SaveActivity.class);
        System.out.println("PROBE path " + save.savedImage + " " + png(new File(save.savedImage)));
        Drawable d = save.binding.imgSave.getDrawable();
        System.out.println("PROBE drawable " + d + " " + (d == null ? "" : d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight()));
        save.binding.saveButton.performClick();
        Intent next = shadowOf(save).peekNextStartedActivity();
        System.out.println("PROBE started " + next);
        PermissionsActivity perm = AppDriver.next(save, PermissionsActivity.class);
        ShadowActivity.PermissionsRequest req = shadowOf(perm).getLastRequestedPermission();
        System.out.println("PROBE req " + (req == null ? null : java.util.Arrays.toString(req.requestedPermissions)));
        shadowOf(perm.getApplication()).grantPermissions(req.requestedPermissions);
        perm.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppDriver.settle();
        System.out.println("PROBE perm finishing " + perm.isFinishing());
        DialogFragment f = (DialogFragment) save.getSupportFragmentManager().findFragmentByTag("SHOW DIALOG");
        System.out.println("PROBE dialog " + f);
        AlertDialog dialog = (AlertDialog) f.getDialog();
        ListView list = dialog.getListView();
        System.out.println("PROBE list " + list.getCount() + " children " + list.getChildCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppDriver.settle();
        System.out.println("PROBE bitmap " + ((app.textpicker.SaveImageDialog) f).bitmap.getWidth() + "x" + ((app.textpicker.SaveImageDialog) f).bitmap.getHeight());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        System.out.println("PROBE toast " + ShadowToast.getTextOfLatestToast() + " rows " + store.rows);
        if (!store.rows.isEmpty()) System.out.println("PROBE file " + png(store.file(1)));
        System.out.println("PROBE dialog showing " + dialog.isShowing() + " listener " + ((app.textpicker.SaveImageDialog) f).saveListener);
    }
}
