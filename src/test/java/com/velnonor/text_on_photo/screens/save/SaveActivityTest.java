/*
 * Opens the save screen from a real editor session and checks what it does with the edited
 * picture. It shows the picture, saves a resized PNG to the gallery after the write-storage
 * permission, shares it, and goes back. Before each test, FileProvider's cached roots are cleared
 * and TestMediaStore is registered for the media authority, so saved rows and files land in memory
 * and the cache folder. The editor's save tap yields the SaveActivity intent, which is built by
 * hand in a controller so tests can pause, stop, resume and recreate the screen around the
 * PermissionsActivity it opens. The size dialog is found by its fragment tag, and pictures are
 * compared by PNG header size or raw bytes.
 */
package com.velnonor.text_on_photo.screens.save;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.permissions.runtime.request.PermissionRequester;
import app.permissions.ui.PermissionDeniedHandler;
import app.textpicker.SaveImageDialog;

import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.velnonor.text_on_photo.AppDriver;
import com.velnonor.text_on_photo.screens.editor.EditorActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The save screen the editor's save button opens: the picture shown, save to gallery, share, back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FdImageDecoderShadow.class)
public class SaveActivityTest {
    /**
     * Registered afresh before every test, so rows holds only that test's inserts.
     */
    private TestMediaStore mediaStore;
    private EditorActivity editor;
    /**
     * Kept so tests can drive the save screen's lifecycle themselves, the way Android does while
     * the permission screen is on top.
     */
    private ActivityController<SaveActivity> screen;
    private SaveActivity save;

    /** FileProvider keeps the folders it shares in a static map, which outlives each test's data folder here. */
    static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * The order matters. Stale FileProvider roots are cleared and the media store installed before
     * the editor runs. The intent is then taken from what the editor started, so the save screen
     * gets exactly the extras the editor sent.
     */
    @Before
    public void openSaveScreen() throws Exception {
        forgetFileProviderRoots();
        mediaStore = TestMediaStore.install();
        editor = AppDriver.openEditor();
        editor.binding.iconView.performClick();
        AppDriver.settle();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(SaveActivity.class, intent).setup().visible();
        save = screen.get();
        AppDriver.settle();
    }

    /** Width and height from a PNG's header. */
    static int[] pngSize(InputStream in) throws IOException {
        try (DataInputStream data = new DataInputStream(in)) {
            // A PNG starts with an 8-byte signature, then the IHDR chunk's 4-byte length and
            // 4-byte type, followed by width and height as big-endian ints. DataInputStream reads
            // big-endian, so skipping 16 bytes lands on those two values. The stream is closed on
            // return.
            data.skipBytes(16);
            return new int[]{data.readInt(), data.readInt()};
        }
    }

    /** Taps "save to gallery" and returns the permission screen it opens, with Android's pause (and stop, for an opaque one) of the save screen. */
    private PermissionsActivity tapSaveAndAsk() {
        save.binding.saveButton.performClick();
        PermissionsActivity ask = AppDriver.next(save, PermissionsActivity.class);
        // Android pauses the activity underneath when another starts, and also stops it unless the
        // new one's theme is translucent. That attribute is read here from the permission screen's
        // theme.
        screen.pause();
        TypedArray theme = ask.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        if (!theme.getBoolean(0, false)) screen.stop();
        theme.recycle();
        return ask;
    }

    private void answer(PermissionsActivity ask, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Granting before delivering the result keeps the app's later permission checks consistent
        // with the answer.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(ask.getApplication()).grantPermissions(request.requestedPermissions);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        assertTrue(ask.isFinishing());
        // The save screen is resumed after the permission screen finishes, as it would come back
        // to the front. The settle lets it act on the answer.
        screen.resume();
        AppDriver.settle();
    }

    private SaveImageDialog sizeDialog() {
        // Returns null when the dialog was never shown or has been removed.
        return (SaveImageDialog) save.getSupportFragmentManager().findFragmentByTag("SHOW DIALOG");
    }

    @Test
    public void showsTheEditedPictureAndBackReturnsToTheEditor() throws Exception {
        String path = save.defaultSharedPref.getImagePath();
        int[] size = pngSize(new FileInputStream(path));
        Bitmap canvas = editor.binding.viewEditorCanvasId.getBitmap();
        assertEquals(canvas.getWidth(), size[0]);
        assertEquals(canvas.getHeight(), size[1]);
        Drawable shown = save.binding.imgSave.getDrawable();
        assertEquals(size[0], shown.getIntrinsicWidth());
        assertEquals(size[1], shown.getIntrinsicHeight());

        save.binding.backButton.performClick();
        assertTrue(save.isFinishing());
        assertNull(shadowOf(save).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void saveAfterGrantWritesPngOfChosenSizeToGallery() throws Exception {
        // Read before saving, so the expected aspect ratio comes from the picture being saved.
        int[] edited = pngSize(new FileInputStream(save.savedImage));
        answer(tapSaveAndAsk(), PackageManager.PERMISSION_GRANTED);
        SaveImageDialog dialog = sizeDialog();
        AlertDialog sizes = (AlertDialog) dialog.getDialog();
        ListView list = sizes.getListView();
        assertEquals(4, list.getCount());
        // Selects the second of the four choices before the positive button is pressed.
        list.performItemClick(list.getChildAt(1), 1, 1); // "HQ (720 pixel)"
        AppDriver.settle();
        sizes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle();

        assertEquals(1, mediaStore.rows.size());
        ContentValues row = mediaStore.rows.get(0);
        // The name must be the fixed prefix, 14 digits and ".png". The assertion message shows the
        // actual name on failure.
        assertTrue(row.getAsString("_display_name"), row.getAsString("_display_name").matches("TextOnPictures_\\d{14}\\.png"));
        assertEquals("image/png", row.getAsString("mime_type"));
        assertEquals("Pictures/TextOnPhoto", row.getAsString("relative_path"));
        // The first insert into TestMediaStore gets id 1, so the file written for it is the one
        // file(1) names.
        int[] written = pngSize(new FileInputStream(mediaStore.file(1)));
        assertEquals(720, written[0]);
        // The height must keep the edited aspect ratio to within a pixel. For example, an edited
        // picture of 1080 x 1920 should give 720 x 1280.
        assertEquals(720f * edited[1] / edited[0], written[1], 1f);
        assertEquals("Image saved to gallery.", ShadowToast.getTextOfLatestToast());
        assertFalse(sizes.isShowing());
    }

    @Test
    public void theScreenTurnedWithTheSizesOpen_theDialogComesBackAndStillSaves() throws Exception {
        answer(tapSaveAndAsk(), PackageManager.PERMISSION_GRANTED);
        assertNotNull(sizeDialog());
        // recreate destroys and rebuilds the activity, and the dialog fragment comes back under
        // the same tag. The reference is refreshed because the old activity is gone.
        save = screen.recreate().get();
        AppDriver.settle();
        ((AlertDialog) sizeDialog().getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals(1, mediaStore.rows.size());
        // No choice was made, so the save uses the dialog's preselected size, which writes 480
        // pixels wide.
        assertEquals(480, pngSize(new FileInputStream(mediaStore.file(1)))[0]);
        assertEquals("Image saved to gallery.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionOpensNoDialogAndSavesNothing() {
        // On refusal the size dialog never opens, a toast reports the denial and the media store
        // stays empty.
        answer(tapSaveAndAsk(), PackageManager.PERMISSION_DENIED);
        assertNull(sizeDialog());
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        assertTrue(mediaStore.rows.isEmpty());
    }

    @Test
    public void aGivenRationaleIsShownBeforeAskingAgainAndCancellingItDenies() {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // When a rationale is due, the requester shows it first and asks only once it is accepted.
        shadowOf(save.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        // A one-element array so the anonymous handler can change it; it records whether
        // onDismissed ran.
        boolean[] granted = {false};
        PermissionDeniedHandler handler = new PermissionDeniedHandler() {
            @Override
            public void onDismissed() {
                granted[0] = true;
            }
        };
        PermissionRequester.requestPermission(save, storage, "Saving needs storage.", handler);
        PermissionsActivity ask = AppDriver.next(save, PermissionsActivity.class);
        android.app.AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Saving needs storage.", shadowOf(rationale).getMessage().toString());
        // No request has been made yet, because the rationale is still waiting for an answer.
        assertNull(shadowOf(ask).getLastRequestedPermission());
        rationale.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // Checks the request code the requester uses, together with the single permission asked
        // for.
        assertEquals(6937, request.requestCode);
        assertArrayEquals(new String[]{storage}, request.requestedPermissions);

        PermissionRequester.requestPermission(save, storage, "Saving needs storage.", handler);
        PermissionsActivity again = AppDriver.next(save, PermissionsActivity.class);
        // Cancelling the second rationale must end the request without asking, finish the
        // permission screen and report the denial, all without calling onDismissed.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        AppDriver.settle();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        assertFalse(granted[0]);
    }

    @Test
    public void saveBeforeThePictureHasLoadedReportsNothing() {
        // With the permission already held, save opens the size dialog directly and no permission
        // screen appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save.binding.saveButton.performClick();
        // Held already: the dialog opens at once; Glide's load of the picture has not come back yet.
        save.getSupportFragmentManager().executePendingTransactions();
        ((AlertDialog) sizeDialog().getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        // Saving before the picture has loaded must write no row and show no toast at all.
        assertTrue(mediaStore.rows.isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSendsThePictureToTheChooserAndToANamedApp() throws Exception {
        // The exact bytes of the saved file; both share routes must hand over this file unchanged.
        byte[] picture = Files.readAllBytes(new File(save.savedImage).toPath());
        save.binding.shareButton.performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertArrayEquals(picture, sent(chooser.getParcelableExtra(Intent.EXTRA_INTENT)));

        save.binding.whatsappButton.performClick();
        Intent direct = shadowOf(save).getNextStartedActivity();
        // The direct route targets one app by its package while carrying the same send intent.
        assertEquals("com.whatsapp", direct.getPackage());
        assertArrayEquals(picture, sent(direct));
    }

    /** The picture an ACTION_SEND of a PNG hands over, read as the receiving app would. */
    static byte[] sent(Intent send) throws IOException {
        // Checks the parts of the intent a receiver relies on: the send action, the PNG type and
        // the read grant on the Uri. It then reads the Uri's content through the application's
        // resolver.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            return in.readAllBytes();
        }
    }
}
