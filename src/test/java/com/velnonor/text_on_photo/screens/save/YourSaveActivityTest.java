/*
 * Drives the app from the main screen's saves button into YourSaveActivity and then
 * PreviewActivity, checking the day-grouped list, its ad row, sharing, layout on a narrow screen,
 * back navigation and delete. Pictures are seeded in one of two ways: as MediaStore rows through
 * the content resolver (savedEarlier), or, with SDK_INT forced to 28, as PNG files under external
 * storage (twoSavedFilesBelowApi29). AppDriver starts screens, picks up the activity a click
 * started, settles pending work and rotates. Tests call settle after a click before checking what
 * that click produced. setUp runs before every test and restoreApiLevel after it, so the forced
 * API level never leaks into the next test.
 */
package com.velnonor.text_on_photo.screens.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.velnonor.text_on_photo.AppDriver;
import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.screens.editor.EditorActivity;
import com.velnonor.text_on_photo.screens.main.MainActivity;
import com.velnonor.text_on_photo.view.ImageChildView;
import com.velnonor.text_on_photo.view.ImageGalleryView;
import com.velnonor.text_on_photo.view.ads.YourSaveNativeAds;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** "My saves" from the main screen, a saved picture in the preview, delete with confirmation, back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FdImageDecoderShadow.class)
public class YourSaveActivityTest {
    /**
     * Set by openMySaves, so the back test can check that the main screen is still alive after My
     * saves closes.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs ahead of every test body, so helpers such as savedEarlier always write with
        // TestMediaStore already installed.
        SaveActivityTest.forgetFileProviderRoots();
        TestMediaStore.install();
    }

    @After
    public void restoreApiLevel() {
        // twoSavedFilesBelowApi29 sets SDK_INT by reflection, and a static field set that way
        // outlives the test. It is put back to the runner's configured level after every test,
        // including tests that never changed it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
    }

    /** A picture saved to the gallery daysAgo days ago, in that folder of Pictures. */
    private static void savedEarlier(String folder, int daysAgo, int width) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        // Two pictures saved on the same day get the same name, for example TextOnPictures_0.png.
        // The listing test still expects both to show.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "TextOnPictures_" + daysAgo + ".png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        // DATE_ADDED is in seconds. With daysAgo 2 it is now/1000 − 172800, two days back. The L
        // suffix keeps the product in long arithmetic.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000 - daysAgo * 86400L);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Writes a square width×width PNG into the new row. The try closes the stream, so the
            // bytes are complete before any screen opens the picture.
            Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Main screen → "my saves" (reading storage allowed before). */
    private YourSaveActivity openMySaves() throws Exception {
        // Granted before the main screen starts, so the read permission is already held when My
        // saves opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main = AppDriver.startMain();
        main.findViewById(R.id.btn_your_save).performClick();
        return AppDriver.next(main, YourSaveActivity.class);
    }

    @Test
    public void listsSavedPicturesByDateWithAnAdEveryFifthRow() throws Exception {
        // Days 0 to 4 in the app's folder, plus a second picture today, give five date groups and
        // six pictures. The Screenshots picture lies outside that folder and must not be listed.
        for (int day = 0; day < 5; day++) savedEarlier("Pictures/TextOnPhoto", day, 40);
        savedEarlier("Pictures/TextOnPhoto", 0, 40);
        savedEarlier("Pictures/Screenshots", 0, 40);
        RecyclerView list = openMySaves().binding.recyclerView;

        // Six rows: five date groups and one ad row at position 4, so the rows run day 0, day 1,
        // day 2, day 3, ad, day 4.
        assertEquals(6, list.getAdapter().getItemCount());
        // findAll returns only the group views it can reach in the list. The loop checks however
        // many there are, and at least two are required.
        List<ImageGalleryView> days = AppDriver.findAll(list, ImageGalleryView.class);
        assertTrue(days.size() >= 2);
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        for (int day = 0; day < days.size(); day++) {
            // Group i must carry the date i days before now, formatted in the default locale, so
            // groups run newest first.
            assertEquals(format.format(new Date(System.currentTimeMillis() - day * 86400000L)), days.get(day).imageDate.getText().toString());
            List<ImageChildView> thumbnails = AppDriver.findAll(days.get(day), ImageChildView.class);
            assertEquals(day == 0 ? 2 : 1, thumbnails.size());
            // Each thumbnail must have been decoded into a bitmap, not left with a placeholder or
            // empty drawable.
            for (ImageChildView thumbnail : thumbnails) assertTrue(thumbnail.backgroundImage.getDrawable() instanceof BitmapDrawable);
        }
        // The ad row may not be laid out at first, so the list is scrolled to position 4 and
        // settled before the ad is looked for.
        list.scrollToPosition(4);
        AppDriver.settle();
        YourSaveNativeAds ad = AppDriver.findAll(list, YourSaveNativeAds.class).get(0);
        assertEquals(4, list.getChildAdapterPosition(ad));
        NativeAdView adView = AppDriver.findAll(ad, NativeAdView.class).get(0);
        // A non-empty headline shows the loaded native ad was bound into the NativeAdView's
        // registered headline view.
        assertTrue(((TextView) adView.getHeadlineView()).getText().length() > 0);
    }

    @Test
    public void emptyListWhenNothingIsSaved() throws Exception {
        savedEarlier("Pictures/Screenshots", 0, 40);
        RecyclerView list = openMySaves().binding.recyclerView;
        // With nothing in the app's folder there are zero rows, so no ad row is inserted either.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(AppDriver.findAll(list, ImageChildView.class).isEmpty());
    }

    @Test
    public void aSavedPictureOpensInThePreviewAndShares() throws Exception {
        // Write permission lets the app's own save go through. This test makes its picture along
        // that path instead of with savedEarlier.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditorActivity editor = AppDriver.openEditor();
        editor.binding.iconView.performClick();
        AppDriver.settle();
        SaveActivity save = AppDriver.next(editor, SaveActivity.class);
        // The edited picture's size as [width, height], kept to check later that the saved copy
        // keeps its aspect ratio.
        int[] edited = SaveActivityTest.pngSize(new FileInputStream(save.savedImage));
        save.binding.saveButton.performClick();
        AppDriver.settle();
        // The size-choice dialog is found by its fragment tag. Its positive button saves at the
        // preselected size.
        DialogFragment sizes = (DialogFragment) save.getSupportFragmentManager().findFragmentByTag("SHOW DIALOG");
        ((AlertDialog) sizes.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "SD (480 pixel)", checked at first
        AppDriver.settle();

        YourSaveActivity saves = openMySaves();
        List<ImageChildView> thumbnails = AppDriver.findAll(saves.binding.recyclerView, ImageChildView.class);
        assertEquals(1, thumbnails.size());
        thumbnails.get(0).backgroundImage.performClick();
        PreviewActivity preview = AppDriver.next(saves, PreviewActivity.class);
        Drawable shown = preview.binding.imgPreview.getDrawable();
        // SD saves at 480 pixels wide, and the height keeps the edited ratio. An edited 1080×1350
        // gives 480·1350/1080 = 600, with 1 pixel of tolerance for rounding.
        assertEquals(480, shown.getIntrinsicWidth());
        assertEquals(480f * edited[1] / edited[0], shown.getIntrinsicHeight(), 1f);

        preview.binding.shareButton.performClick();
        // The chooser wraps the actual send intent in EXTRA_INTENT. SaveActivityTest.sent reads
        // the picture bytes that intent carries.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        byte[] picture = SaveActivityTest.sent(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(480, SaveActivityTest.pngSize(new ByteArrayInputStream(picture))[0]);
        preview.binding.messengerButton.performClick();
        Intent direct = shadowOf(preview).getNextStartedActivity();
        // The direct button targets one app by its package instead of going through a chooser, and
        // sends the same 480-wide picture.
        assertEquals("com.facebook.orca", direct.getPackage());
        assertEquals(480, SaveActivityTest.pngSize(new ByteArrayInputStream(SaveActivityTest.sent(direct)))[0]);
    }

    /**
     * Runs at 320×640 dp, where both share buttons must still fit inside the window's width.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void thePreviewsShareRowFitsANarrowScreen() throws Exception {
        savedEarlier("Pictures/TextOnPhoto", 0, 40);
        YourSaveActivity saves = openMySaves();
        AppDriver.findAll(saves.binding.recyclerView, ImageChildView.class).get(0).backgroundImage.performClick();
        PreviewActivity preview = AppDriver.next(saves, PreviewActivity.class);
        int screen = preview.getWindow().getDecorView().getWidth();
        for (View button : new View[] {preview.binding.shareButton, preview.binding.messengerButton}) {
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each button must have a width and lie wholly between 0 and the window's width. On
            // failure, the message gives x+width against the screen width.
            assertTrue("cut off: " + at[0] + "+" + button.getWidth() + " of " + screen,
                    button.getWidth() > 0 && at[0] >= 0 && at[0] + button.getWidth() <= screen);
        }
    }

    @Test
    public void backFromPreviewAndMySavesReturnsWhereTheUserCameFrom() throws Exception {
        savedEarlier("Pictures/TextOnPhoto", 0, 40);
        YourSaveActivity saves = openMySaves();
        AppDriver.findAll(saves.binding.recyclerView, ImageChildView.class).get(0).backgroundImage.performClick();
        PreviewActivity preview = AppDriver.next(saves, PreviewActivity.class);

        // Back from the preview finishes only the preview and starts nothing, which leaves My
        // saves showing beneath it.
        preview.binding.backButton.performClick();
        assertTrue(preview.isFinishing());
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertFalse(saves.isFinishing());
        saves.binding.toolbar.getChildAt(0).performClick(); // the toolbar's navigation (back) button
        // The navigation button finishes My saves without starting another screen, so the user
        // returns to the main screen, which stays alive.
        assertTrue(saves.isFinishing());
        assertNull(shadowOf(saves).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    /** Below API 29 the pictures are files in Pictures/TextOnPhoto and each thumbnail has a delete card. */
    private List<File> twoSavedFilesBelowApi29() throws Exception {
        // Forced to 28, so My saves reads plain files, as the method's comment describes.
        // restoreApiLevel sets the level back after the test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/TextOnPhoto");
        folder.mkdirs();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The names differ only in the last digit, giving two distinct files in the same
            // folder.
            File file = new File(folder, "TextOnPictures_2020010112000" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            files.add(file);
        }
        return files;
    }

    /** Taps the first thumbnail's delete card and returns the dialog that asks. */
    private static DialogFragment tapDelete(YourSaveActivity saves) {
        ImageChildView thumbnail = AppDriver.findAll(saves.binding.recyclerView, ImageChildView.class).get(0);
        // 0 is View.VISIBLE, so the delete card must be shown for below-API-29 files.
        assertEquals(0, thumbnail.deleteImage.getVisibility());
        thumbnail.deleteImage.performClick();
        AppDriver.settle();
        // Null when no dialog was added under this tag, and callers then fail on that null.
        return (DialogFragment) saves.getSupportFragmentManager().findFragmentByTag("DELETE_DIALOG");
    }

    @Test
    public void confirmedDeleteRemovesThePictureAndReloads() throws Exception {
        List<File> files = twoSavedFilesBelowApi29();
        YourSaveActivity saves = openMySaves();
        tapDelete(saves).getDialog().findViewById(R.id.exitOkayView).performClick();
        AppDriver.settle();
        // The folder held only the two seeded files, so one file left means exactly one was
        // removed. Which one is not checked.
        assertEquals(1, files.get(0).getParentFile().list().length);
        assertEquals(1, AppDriver.findAll(saves.binding.recyclerView, ImageChildView.class).size());
        // Confirming must also dismiss the dialog, not only delete.
        assertNull(saves.getSupportFragmentManager().findFragmentByTag("DELETE_DIALOG"));
    }

    @Test
    public void theScreenTurnedWhileDeleteAsks_aConfirmStillDeletesThePicture() throws Exception {
        List<File> files = twoSavedFilesBelowApi29();
        YourSaveActivity saves = openMySaves();
        tapDelete(saves);
        // rotate returns the recreated activity. The old reference is replaced, and later checks
        // must use the new one.
        saves = AppDriver.rotate(saves);
        // Looked up again in the new activity, where the fragment manager brought the dialog back
        // under the same tag. Its confirm must reach the new screen, so that screen's list
        // reloads.
        DialogFragment asking = (DialogFragment) saves.getSupportFragmentManager().findFragmentByTag("DELETE_DIALOG");
        asking.getDialog().findViewById(R.id.exitOkayView).performClick();
        AppDriver.settle();
        assertEquals(1, files.get(0).getParentFile().list().length);
        assertEquals(1, AppDriver.findAll(saves.binding.recyclerView, ImageChildView.class).size());
    }

    @Test
    public void cancelledDeleteKeepsThePicture() throws Exception {
        List<File> files = twoSavedFilesBelowApi29();
        YourSaveActivity saves = openMySaves();
        tapDelete(saves).getDialog().findViewById(R.id.exitCancelView).performClick();
        AppDriver.settle();
        // Cancel deletes neither file, and the list still shows two thumbnails.
        assertTrue(files.get(0).exists() && files.get(1).exists());
        assertEquals(2, AppDriver.findAll(saves.binding.recyclerView, ImageChildView.class).size());
        assertNull(saves.getSupportFragmentManager().findFragmentByTag("DELETE_DIALOG"));
    }
}
