/*
 * Drives the app from the launcher to the main screen under Robolectric and checks each job the
 * main screen hands off. These jobs are browsing bundled backgrounds by category, opening the
 * editor with a chosen background, picking a gallery photo through the storage permission, the
 * crop-ratio dialog and the cropper, and opening saved pictures. Each test starts its activities
 * through AppDriver and advances the main looper with AppDriver.settle, so background loads and
 * started activities only show up after a settle. The private helpers build what the system would
 * supply (a permission answer, a gallery photo) and poll for results that arrive later. Tests that
 * grant or deny READ_EXTERNAL_STORAGE up front skip the permission screen or force its refusal.
 */
package com.velnonor.text_on_photo.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.main.ui.BackgroundAdapter;
import app.main.ui.BackgroundPagerAdapter;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerDrawable;
import com.google.android.material.tabs.TabLayout;
import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.velnonor.text_on_photo.AppDriver;
import com.velnonor.text_on_photo.MyApplication;
import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.data.model.ImageData;
import com.velnonor.text_on_photo.screens.editor.EditorActivity;
import com.velnonor.text_on_photo.screens.save.YourSaveActivity;
import com.velnonor.text_on_photo.view.BackgroundItemView;
import com.velnonor.text_on_photo.view.CropItemView;
import com.velnonor.text_on_photo.view.ads.MainNativeAdView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The app's start and the main screen's jobs, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The only permission the main screen is expected to ask for. answerPermission checks it, and
     * several tests grant or deny it before starting.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The editor's "len": 25dp in pixels, rounded up. */
    private static float iconSize() {
        // Rounding up makes the value match the editor's float extra exactly: a density of 1.5
        // gives 37.5, which becomes 38.0, while a density of 2 gives exactly 50.0.
        return (float) Math.ceil(25 * app().getResources().getDisplayMetrics().density);
    }

    /** Size of the image behind a file Uri. */
    private static int[] sizeOf(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixels are allocated. If the file cannot be decoded, both
        // sizes stay at -1 and the callers' equality checks fail.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        return new int[] {options.outWidth, options.outHeight};
    }

    /** Runs the main looper until the condition holds (background loads take real time), at most about 10 s. */
    private static void waitFor(BooleanSupplier condition) {
        // Gives up silently after 20 rounds. Callers assert the awaited state afterwards, so a
        // timeout shows up as their assertion failure rather than here.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) AppDriver.settle();
    }

    /** A photo of that size as the gallery would hand it back. */
    private static Uri galleryPhoto(Activity main, int width, int height) throws Exception {
        // Every call writes the same file name, so a later photo in the same test overwrites an
        // earlier one.
        File photo = new File(main.getCacheDir(), "gallery_photo.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single colour is enough, because the crop and size checks read only the width and
        // height.
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo);
    }

    private static DialogFragment cropDialog(MainActivity main) {
        // The dialog arrives through a fragment transaction that may land only after a few looper
        // rounds, hence the poll before the lookup by its tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CROP_DIALOG") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CROP_DIALOG");
        assertNotNull("no crop-ratio dialog", dialog);
        return dialog;
    }

    /** Answers the PermissionsActivity that the main screen started, as the user would in the system dialog. */
    private static void answerPermission(Activity main, boolean grant) {
        PermissionsActivity asking = AppDriver.next(main, PermissionsActivity.class);
        // Robolectric records the runtime request on the PermissionsActivity's shadow. Its request
        // code is echoed back below so the activity matches the answer to its own request.
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertNotNull("no permission asked", request);
        assertEquals(READ, request.requestedPermissions[0]);
        // Robolectric also records the request as a started activity with the request-permissions
        // action, which shows a real request was made rather than skipped.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(asking).getNextStartedActivity().getAction());
        // Granting in the shadow application before delivering the result makes the app's later
        // permission checks agree with the answer.
        if (grant) shadowOf(app()).grantPermissions(READ);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Whichever answer is given, the permission activity must finish so control returns to the
        // main screen. The settle then lets the main screen act on the result.
        assertTrue(asking.isFinishing());
        AppDriver.settle();
    }

    /**
     * Checks that ads start loading when the application starts. It also checks that the splash
     * waits for the looper before it starts the main screen and finishes itself.
     */
    @Test
    public void appStart_loadsAdsAndSplashOpensMain() throws Exception {
        // The application's component hands its ad loader in, and onCreate loads five native ads.
        List<?> ads = MyApplication.pendingAds;
        assertFalse("no native ads loaded at start", ads.isEmpty());

        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        // Peeking instead of taking leaves the queue untouched, so AppDriver.next can still take
        // the main screen after the settle.
        assertNull("splash left at once", shadowOf(splash).peekNextStartedActivity());
        AppDriver.settle();
        MainActivity main = AppDriver.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertNotNull(main.defaultSharedPref);
        assertNotNull(main.findViewById(R.id.tabLayout_main));
    }

    @Test
    public void browse_tabsPerCategoryAndGridWithAdCell() throws Exception {
        Glide.tearDown(); // a fresh Glide: no image comes straight from an earlier test's memory cache
        MainActivity main = AppDriver.startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayout_main);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"All", "Nature", "Sky", "Warm"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());

        // "All": the 11 bundled images with a native-ad cell at the ninth position, filled from the loaded ads.
        ViewPager2 pager = main.findViewById(R.id.viewPager_main);
        // ViewPager2 holds a RecyclerView of its own, so the grid of the current page is taken as
        // the second one found.
        RecyclerView grid = AppDriver.findAll(pager, RecyclerView.class).get(1);
        // Eleven images plus the one ad cell make 12. Position 8 is the ninth cell and reports
        // view type 0, the ad cell's type.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(0, grid.getAdapter().getItemViewType(8));
        List<BackgroundItemView> items = AppDriver.findAll(grid, BackgroundItemView.class);
        assertFalse(items.isEmpty());
        // Each image fades in over its shimmer placeholder.
        for (BackgroundItemView item : items) {
            // The cast fails if a cell shows a plain bitmap with no fade.
            TransitionDrawable shown = (TransitionDrawable) item.backgroundImage.getDrawable();
            assertTrue(shown.getDrawable(0) instanceof ShimmerDrawable);
            assertTrue(shown.getDrawable(1) instanceof BitmapDrawable);
        }
        // The ad cell may lie outside the first screenful, so the grid is scrolled to it and laid
        // out before the ad views are looked up.
        grid.scrollToPosition(8);
        AppDriver.settle();
        List<MainNativeAdView> adCells = AppDriver.findAll(grid, MainNativeAdView.class);
        assertEquals(1, adCells.size());
        assertTrue(adCells.get(0).headlineText.getText().length() > 0);

        // A category tab pages to that category's images only.
        tabs.getTabAt(2).select();
        AppDriver.settle();
        assertEquals(2, pager.getCurrentItem());
        BackgroundAdapter sky = (BackgroundAdapter) AppDriver.findAll(pager, RecyclerView.class).get(1).getAdapter();
        // The adapter holds "_NULL" paths while the category loads. Up to 20 settles are allowed;
        // if the load is still pending after that, the count check fails.
        for (int i = 0; i < 20 && sky.images.get(0).getPath().equals("_NULL"); i++) AppDriver.settle(); // still loading
        assertEquals(4, sky.getItemCount());
        // Passing the path as the message names any image from another category that slips in.
        for (ImageData image : sky.images) assertTrue(image.getPath(), image.getPath().contains("/backgrounds/Sky/"));

        // Bound again to placeholders, as a new load first does, a cell that showed an image takes no tap.
        List<ImageData> placeholders = new ArrayList<>();
        // Uses the same placeholder shape a fresh load binds, so the cells go through the
        // placeholder branch of binding again.
        for (int i = 0; i < sky.images.size(); i++) placeholders.add(new ImageData("_NULL", 500, 500, null));
        sky.images = placeholders;
        sky.notifyDataSetChanged();
        AppDriver.settle();
        RecyclerView skyGrid = AppDriver.findAll(pager, RecyclerView.class).get(1);
        for (BackgroundItemView item : AppDriver.findAll(skyGrid, BackgroundItemView.class)) {
            // The cells are reused views that held listeners while showing images. This checks
            // that the placeholder bind removes the old listener instead of leaving it in place.
            assertFalse(item.backgroundImage.hasOnClickListeners());
        }
    }

    /**
     * Rotation recreates the activity, and the restored page must load its category again. A click
     * listener on any cell marks a loaded image, since placeholder cells take no tap.
     */
    @Test
    public void theScreenTurned_theTabStillShowsItsImagesAndATapOpensTheEditor() throws Exception {
        MainActivity main = AppDriver.rotate(AppDriver.startMain());
        ViewPager2 pager = main.findViewById(R.id.viewPager_main);
        // The page that comes back from the saved state loads its category again.
        waitFor(() -> AppDriver.findAll(pager, BackgroundItemView.class).stream()
                .anyMatch(item -> item.backgroundImage.hasOnClickListeners()));
        RecyclerView grid = AppDriver.findAll(pager, RecyclerView.class).get(1);
        assertEquals(12, grid.getAdapter().getItemCount());
        AppDriver.findAll(grid, BackgroundItemView.class).get(0).backgroundImage.performClick();
        // The editor is started only after the background work triggered by the tap finishes, so
        // the start is polled for before it is taken.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        AppDriver.next(main, EditorActivity.class);
    }

    /**
     * Swaps in twenty category names, with "_NULL" at index 18. Every position's id must be
     * recognised by containsItem, which ViewPager2 uses to decide which pages to keep; the id 120
     * must not be.
     */
    @Test
    public void categoryPagesKeepTheirIdsPastSixteenCategories() throws Exception {
        MainActivity main = AppDriver.startMain();
        BackgroundPagerAdapter pages = (BackgroundPagerAdapter) ((ViewPager2) main.findViewById(R.id.viewPager_main)).getAdapter();
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < 20; i++) categories.add(i == 18 ? "_NULL" : "Category " + i);
        pages.paths = categories;
        for (int position = 0; position < categories.size(); position++) {
            assertTrue("page " + position, pages.containsItem(pages.getItemId(position)));
        }
        assertFalse(pages.containsItem(120));
    }

    @Test
    public void pickBundledBackground_opensEditorWithCachedImageAndSize() throws Exception {
        MainActivity main = AppDriver.startMain();
        RecyclerView grid = AppDriver.findAll(main.findViewById(R.id.viewPager_main), RecyclerView.class).get(1);
        // The "All" page's first image is the one the first cell shows, so its decoded size is the
        // size expected for the editor's copy.
        String path = ((BackgroundAdapter) grid.getAdapter()).images.get(0).getPath();
        Bitmap bundled;
        // Paths carry the asset-URI prefix; stripping it leaves the name AssetManager opens.
        try (InputStream in = main.getAssets().open(path.replace("file:///android_asset/", ""))) {
            bundled = BitmapFactory.decodeStream(in);
        }
        AppDriver.findAll(grid, BackgroundItemView.class).get(0).backgroundImage.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent intent = AppDriver.next(main, EditorActivity.class).getIntent();
        Uri crop = intent.getParcelableExtra("crop");
        assertNotNull(crop);
        // The editor gets a copy written under the cache folder, not the asset itself.
        assertTrue(crop.getPath().startsWith(main.getCacheDir().getPath()));
        int[] size = sizeOf(crop);
        assertEquals(bundled.getWidth(), size[0]);
        assertEquals(bundled.getHeight(), size[1]);
        // The width and height extras must agree with the file actually written, not only with
        // each other.
        assertEquals(size[0], intent.getIntExtra("width", -1));
        assertEquals(size[1], intent.getIntExtra("height", -1));
        assertEquals(iconSize(), intent.getFloatExtra("len", -1f), 0f);
    }

    @Test
    public void pickPhoto_permissionGalleryCropRatioCropEditor() throws Exception {
        MainActivity main = AppDriver.startMain();
        main.findViewById(R.id.btn_pick_image).performClick();
        answerPermission(main, true);

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Request code 1 is the code the main screen uses for its gallery pick. Checking it makes
        // sure the result is routed to the right branch.
        assertEquals(1, request.requestCode);
        Intent pick = request.intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The gallery hands back a 400 x 400 photo; the crop-ratio dialog offers its seven groups; the user picks 16 : 9.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto(main, 400, 400)));
        DialogFragment dialog = cropDialog(main);
        View dialogRoot = dialog.getDialog().getWindow().getDecorView();
        RecyclerView groups = dialogRoot.findViewById(R.id.recycler_view_crop_ratio);
        // There are seven ratio groups. The cards searched next are all the CropItemViews in the
        // dialog's window, across every group.
        assertEquals(7, groups.getAdapter().getItemCount());
        CropItemView ratio = null;
        for (CropItemView item : AppDriver.findAll(dialogRoot, CropItemView.class)) {
            if ("16 : 9".contentEquals(item.ratioText.getText())) ratio = item;
        }
        assertNotNull("no 16 : 9 card", ratio);
        // Tapping a ratio must dismiss the dialog before the cropper starts.
        ratio.cropItemText.performClick();
        AppDriver.settle();
        assertFalse(dialog.isAdded());

        // The crop stand-in crops the cached photo to 16:9 and hands it back.
        ShadowActivity.IntentForResult cropRequest = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, cropRequest.requestCode);
        // setup runs the cropper through its lifecycle. It must finish with RESULT_OK and an
        // output intent, which is then delivered to the main screen as the system would deliver
        // it.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, cropRequest.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(main).receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        AppDriver.settle();

        EditorActivity editor = AppDriver.next(main, EditorActivity.class);
        Intent intent = editor.getIntent();
        Uri crop = intent.getParcelableExtra("crop");
        // The editor receives the cropper's output Uri unchanged.
        assertEquals(UCrop.getOutput(cropRequest.intent), crop);
        // A 400 x 400 photo at 16 : 9 keeps its full width and gets 400 * 9 / 16 = 225 in height.
        // Both the extras and the written file must show this.
        assertEquals(400, intent.getIntExtra("width", -1));
        assertEquals(225, intent.getIntExtra("height", -1));
        assertEquals(iconSize(), intent.getFloatExtra("len", -1f), 0f);
        int[] size = sizeOf(crop);
        assertEquals(400, size[0]);
        assertEquals(225, size[1]);
    }

    @Test
    public void theScreenTurnedWithTheCropRatiosOpen_theDialogComesBackWithItsGroups() throws Exception {
        // With the permission granted up front, the button goes straight to the gallery and no
        // permission screen appears.
        shadowOf(app()).grantPermissions(READ);
        MainActivity main = AppDriver.startMain();
        main.findViewById(R.id.btn_pick_image).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto(main, 300, 200)));
        cropDialog(main);
        // The recreated activity restores the dialog fragment under its tag. The groups are
        // counted again to show the list was rebuilt and not left empty.
        main = AppDriver.rotate(main);
        View dialogRoot = cropDialog(main).getDialog().getWindow().getDecorView();
        assertEquals(7, ((RecyclerView) dialogRoot.findViewById(R.id.recycler_view_crop_ratio)).getAdapter().getItemCount());
    }

    @Test
    public void openMySaves_startsYourSaveActivity() throws Exception {
        shadowOf(app()).grantPermissions(READ);
        MainActivity main = AppDriver.startMain();
        main.findViewById(R.id.btn_your_save).performClick();
        YourSaveActivity saves = AppDriver.next(main, YourSaveActivity.class);
        // A screen that is not finishing right after start has accepted the launch.
        assertFalse(saves.isFinishing());
    }

    @Test
    public void permissionRefused_pickAndSavesStayOnMain() throws Exception {
        // Both buttons sit behind the same permission check. Each is pressed and refused in turn,
        // expecting the same toast, nothing started and the main screen kept.
        shadowOf(app()).denyPermissions(READ);
        MainActivity main = AppDriver.startMain();
        for (int button : new int[] {R.id.btn_pick_image, R.id.btn_your_save}) {
            main.findViewById(button).performClick();
            answerPermission(main, false);
            assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity removes what it returns. Since answerPermission already took
            // the permission screen, the queue must now be empty.
            assertNull(shadowOf(main).getNextStartedActivity());
            assertFalse(main.isFinishing());
        }
    }

    @Test
    public void cancelledPickOrClosedCropDialog_staysOnMain() throws Exception {
        shadowOf(app()).grantPermissions(READ);
        MainActivity main = AppDriver.startMain();
        main.findViewById(R.id.btn_pick_image).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick comes back with no data. The main screen must neither open the crop
        // dialog nor start anything.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        AppDriver.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CROP_DIALOG"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // A photo picked, then the crop-ratio dialog closed with its close button: no crop, no editor.
        main.findViewById(R.id.btn_pick_image).performClick();
        pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto(main, 300, 200)));
        DialogFragment dialog = cropDialog(main);
        // The close button is in the dialog's own layout, so it is reached through the Dialog
        // rather than the activity.
        dialog.getDialog().findViewById(R.id.img_cancel).performClick();
        AppDriver.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CROP_DIALOG"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
