/*
 * Robolectric tests that drive the editor's background panel with real clicks and check what
 * reaches the canvas. They check the background drawable, dynamicWidth and dynamicHeight, and the
 * backgroundSticker overlay. Each test starts from openBackgroundPanel, which opens the editor
 * through AppDriver and taps the title to reach the panel. Actions go through click, which follows
 * every tap with AppDriver.settle before anything is asserted. tool() reads the fragment in the
 * panel's property frame. Grid cells are mapped back to the items they show through their
 * RecyclerView adapters with position() and adapterOf().
 */
package app.editor.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.item.ColorAdapter;
import app.adapter.item.EffectAdapter;
import app.adapter.item.GradientAdapter;
import app.background.adapter.BackgroundAdapter;
import app.effects.ui.EffectDetailsFragment;
import app.effects.ui.EffectItemFragment;
import app.effects.ui.EffectTabsFragment;
import app.fragment.color.ColorTabsFragment;
import app.textpicker.LoadingDialog;
import app.ui.background.gradient.GradientColorPickerFragment;
import app.ui.background.image.BackgroundImageFragment;
import app.ui.background.image.BackgroundItemFragment;
import app.editor.model.BackgroundType;
import app.ui.drawable.DrawableItem;

import com.google.android.material.tabs.TabLayout;
import com.velnonor.libraries.sticker.features.CanvasView;
import com.velnonor.text_on_photo.AppDriver;
import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.data.model.ImageData;
import com.velnonor.text_on_photo.screens.editor.EditorActivity;
import com.velnonor.text_on_photo.view.BackgroundImageView;
import com.velnonor.text_on_photo.view.ColorView;
import com.velnonor.text_on_photo.view.EffectView;
import com.velnonor.text_on_photo.view.GradientColorView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The background panel, reached as the user does: main → editor → the background button. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPanelTest {
    /**
     * Reassigned after a rotation, since the rotated editor is a new activity with its own canvas
     * and panel.
     */
    private EditorActivity editor;
    private CanvasView canvas;
    private BackgroundFragment panel;

    @Before
    public void openBackgroundPanel() throws Exception {
        editor = AppDriver.openEditor();
        canvas = editor.binding.viewEditorCanvasId;
        editor.binding.titleText.performClick();
        AppDriver.settle();
        panel = editor.backgroundDetailsFragment;
        // The panel must be the fragment in editor_frame with that frame visible; otherwise every
        // test would drive a fragment that is not on screen.
        assertSame(panel, editor.getSupportFragmentManager().findFragmentById(R.id.editor_frame));
        assertEquals(View.VISIBLE, editor.binding.editorFrame.getVisibility());
    }

    /**
     * Tests tap through this helper rather than calling performClick directly, so each tap is
     * followed by a settle.
     */
    private void click(View view) {
        view.performClick();
        AppDriver.settle();
    }

    /** The tool the panel shows in its frame. */
    private Fragment tool() {
        // Returns null while no tool is open, as after close or a gallery tap.
        return panel.getChildFragmentManager().findFragmentById(R.id.frame_backgroundProperties);
    }

    private Bitmap backgroundBitmap() {
        // Valid only once an image or gradient background is set; a solid colour leaves a
        // ColorDrawable and the cast fails.
        return ((BitmapDrawable) canvas.getBackground()).getBitmap();
    }

    private boolean loadingShown() {
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            // Only an added dialog counts, so one that was dismissed and removed no longer shows
            // as loading.
            if (fragment instanceof LoadingDialog && fragment.isAdded()) return true;
        }
        return false;
    }

    /** The adapter position of a grid cell. */
    private static int position(View cell) {
        // Walks up until the parent is the RecyclerView; child is then the item view. A cell
        // nested deep inside its item still maps to that item's position.
        View child = cell;
        ViewParent parent = cell.getParent();
        while (!(parent instanceof RecyclerView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        return ((RecyclerView) parent).getChildAdapterPosition(child);
    }

    /**
     * Uses the same walk as position(); Class.cast throws ClassCastException if the grid holds
     * another adapter type.
     */
    private static <A> A adapterOf(View cell, Class<A> type) {
        ViewParent parent = cell.getParent();
        while (!(parent instanceof RecyclerView)) parent = parent.getParent();
        return type.cast(((RecyclerView) parent).getAdapter());
    }

    /** The gallery's pick request, as the background fragment started it. */
    private Intent pickRequest() {
        // Each call taps again and consumes one started request, so the cancelled-pick test can
        // call it twice.
        click(panel.binding.txtBackgroundGallery);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("no gallery pick started", request);
        // A fragment's request reaches the activity with the fragment index in the high bits, so
        // only the low 16 bits are compared with 123.
        assertEquals(123, request.requestCode & 0xffff);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
        return request.intent;
    }

    private File photo(int width, int height) throws Exception {
        // The same file name is overwritten on each call.
        File photo = new File(editor.getCacheDir(), "gallery_photo.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid blue image gives the pick result a real, decodable file of known size.
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void galleryPhoto_isDecodedCroppedAndBecomesTheResizedBackground() throws Exception {
        Drawable before = canvas.getBackground();
        Intent pick = pickRequest();
        // The gallery tap opens no tool, so the property frame stays hidden.
        assertEquals(View.GONE, panel.binding.frameBackgroundProperties.getVisibility());

        // A 300x200 photo; if the crop keeps it, the canvas ends up 300 by 200 with a ratio of
        // 1.5.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(300, 200))));
        // Runs the dialog's transaction now, so the loading check sees it before settle lets
        // decoding finish.
        editor.getSupportFragmentManager().executePendingTransactions();
        assertTrue("no loading dialog while the photo is decoded", loadingShown());
        AppDriver.settle();

        // The decoded photo, cached, goes to the crop screen.
        ShadowActivity.IntentForResult cropRequest = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("no crop started", cropRequest);
        assertEquals(UCrop.REQUEST_CROP, cropRequest.requestCode);
        Uri source = cropRequest.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // The crop input must point at an existing file, not just at a Uri.
        assertTrue(new File(source.getPath()).isFile());
        assertFalse("loading dialog left up", loadingShown());

        // The cropper runs as a real activity; its result code and intent are read from its
        // shadow.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, cropRequest.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent cropped = shadowOf(cropper).getResultIntent();
        // receiveResult matches the intent the editor started, so the crop request's own intent is
        // passed back.
        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_OK, cropped);
        AppDriver.settle();

        // The canvas takes the cropped image's size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the cropped file's size, without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(UCrop.getOutput(cropped).getPath(), bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        assertEquals(width, canvas.dynamicWidth);
        assertEquals(height, canvas.dynamicHeight);
        // Within 0.02 of the ratio: a 300x200 crop needs the laid-out width/height between 1.48
        // and 1.52.
        assertEquals((float) width / height, (float) canvas.getWidth() / canvas.getHeight(), 0.02f);
        assertNotSame(before, canvas.getBackground());
        assertNotNull(backgroundBitmap());
        assertFalse(loadingShown());
    }

    @Test
    public void cancelledOrUnreadablePick_dismissesLoadingAndChangesNothing() throws Exception {
        Drawable before = canvas.getBackground();
        // The size before any pick, so the test can show that failures leave it unchanged.
        int width = canvas.dynamicWidth;
        int height = canvas.dynamicHeight;

        // A cancelled pick returns no data intent at all.
        shadowOf(editor).receiveResult(pickRequest(), Activity.RESULT_CANCELED, null);
        AppDriver.settle();
        assertFalse("loading dialog left up after a cancelled pick", loadingShown());

        // An OK result pointing at a file that was never written makes decoding fail.
        shadowOf(editor).receiveResult(pickRequest(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(editor.getCacheDir(), "missing.png"))));
        AppDriver.settle();
        assertFalse("loading dialog left up after a failed decode", loadingShown());

        // Drains every activity started since; the loop ends when the queue returns null, and none
        // may be the cropper.
        for (Intent started; (started = shadowOf(editor).getNextStartedActivity()) != null; ) {
            assertNotEquals("a crop started", new ComponentName(editor, UCropActivity.class), started.getComponent());
        }
        // After both failures the background, the size and the activity must all be untouched.
        assertSame(before, canvas.getBackground());
        assertEquals(width, canvas.dynamicWidth);
        assertEquals(height, canvas.dynamicHeight);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void bundledImage_tabsAllFirstThenCategories_aTappedImageBecomesTheBackground() throws Exception {
        click(panel.binding.txtBackgroundImage);
        BackgroundImageFragment images = (BackgroundImageFragment) tool();
        assertEquals(View.VISIBLE, panel.binding.frameBackgroundProperties.getVisibility());
        TabLayout tabs = images.binding.tabLayout;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        // All must come first, followed by the categories.
        assertEquals("All", titles.get(0));
        // The order of the categories after All is not fixed, so they are compared as a set; the
        // size check then rules out duplicates.
        assertEquals(new HashSet<>(Arrays.asList("Nature", "Sky", "Warm")), new HashSet<>(titles.subList(1, titles.size())));
        assertEquals(4, titles.size());

        // The Sky page: its grid shows the four Sky images; a tap sets one as the background.
        tabs.getTabAt(titles.indexOf("Sky")).select();
        List<BackgroundImageView> cells = new ArrayList<>();
        // The images load off the main thread; placeholders stand in until then.
        for (int i = 0; i < 20 && cells.size() != 4; i++) {
            AppDriver.settle();
            cells.clear();
            for (BackgroundImageView cell : AppDriver.findAll(images.getView(), BackgroundImageView.class)) {
                // A cell counts by the path its adapter holds at its position, not by what it
                // draws.
                if (adapterOf(cell, BackgroundAdapter.class).getImages().get(position(cell)).getPath().contains("/Sky/")) cells.add(cell);
            }
        }
        assertEquals(4, cells.size());
        BackgroundImageView cell = cells.get(1);
        // Checks that the cell has been laid out before it is tapped.
        assertTrue(cell.backgroundImage.getWidth() > 0);
        click(cell.backgroundImage);
        // The canvas background becomes the tapped image's bitmap, here 120 by 90.
        assertEquals(120, backgroundBitmap().getWidth());
        assertEquals(90, backgroundBitmap().getHeight());
    }

    @Test
    public void solidColour_aPresetFillsTheBackground() {
        click(panel.binding.txtBackgroundColor);
        ColorTabsFragment colours = (ColorTabsFragment) tool();
        // The colour tool is opened for the canvas background, as the key it holds shows.
        assertEquals("CANVAS_BACKGROUND_SOLID_COLOR", colours.textColor);
        List<ColorView> swatches = AppDriver.findAll(colours.getView(), ColorView.class);
        assertFalse(swatches.isEmpty());
        ColorView swatch = swatches.get(2);
        // The swatch's colour is read from the adapter at its position and must equal that index
        // of R.array.colors, so the third swatch shows the third entry.
        int colour = adapterOf(swatch, ColorAdapter.class).getMColors().get(position(swatch));
        assertEquals(Color.parseColor(editor.getResources().getStringArray(R.array.colors)[position(swatch)]), colour);
        click(swatch.colorCard);
        // A solid colour replaces the background with a ColorDrawable of exactly that colour.
        assertEquals(colour, ((ColorDrawable) canvas.getBackground()).getColor());
    }

    @Test
    public void gradient_aTappedGradientBecomesTheBackground() {
        click(panel.binding.txtBackgroundGradient);
        GradientColorPickerFragment gradients = (GradientColorPickerFragment) tool();
        List<GradientColorView> cells = AppDriver.findAll(gradients.getView(), GradientColorView.class);
        // The gradient grid shows six cells at once, with no placeholder stage to wait for.
        assertEquals(6, cells.size());
        Drawable before = canvas.getBackground();
        click(cells.get(3).gradientImage);
        assertNotSame(before, canvas.getBackground());
        // A gradient background is a 60 by 60 bitmap.
        assertEquals(60, backgroundBitmap().getWidth());
        assertEquals(60, backgroundBitmap().getHeight());
    }

    private List<EffectView> effectCells() {
        click(panel.binding.txtEffectId);
        EffectTabsFragment effects = (EffectTabsFragment) tool();
        // Tab 0 lists the effects and tab 1 holds the opacity slider that opacitySlider opens.
        assertEquals("Effects", effects.binding.tabLayout.getTabAt(0).getText());
        assertEquals("Effect Opacity", effects.binding.tabLayout.getTabAt(1).getText());
        // The effects load off the main thread; ten placeholders stand in until then.
        for (int i = 0; i < 20 && AppDriver.findAll(effects.getView(), EffectView.class).size() == 10; i++) AppDriver.settle();
        return AppDriver.findAll(effects.getView(), EffectView.class);
    }

    @Test
    public void effect_aTappedEffectIsLaidOverTheBackground() {
        Drawable background = canvas.getBackground();
        List<EffectView> cells = effectCells();
        assertEquals(4, cells.size());
        // There is no overlay until an effect is tapped.
        assertNull(canvas.backgroundSticker);
        click(cells.get(0).effectImage);
        DrawableItem overlay = canvas.backgroundSticker;
        assertNotNull("no effect laid over the canvas", overlay);
        // A first overlay starts at alpha 128, before the slider is used.
        assertEquals(128, overlay.alpha);
        // The square effect is stretched over the whole canvas; the background itself stays.
        assertEquals((float) canvas.getWidth() / canvas.getHeight(), (float) overlay.getWidth() / overlay.getHeight(), 0.02f);
        // The same drawable instance stays as the background.
        assertSame(background, canvas.getBackground());
    }

    private SeekBar opacitySlider() {
        EffectTabsFragment effects = (EffectTabsFragment) tool();
        effects.binding.tabLayout.getTabAt(1).select();
        AppDriver.settle();
        for (Fragment fragment : effects.getChildFragmentManager().getFragments()) {
            // Among the tool's child fragments, isResumed picks the opacity page that is on
            // screen.
            if (fragment instanceof EffectDetailsFragment && fragment.isResumed()) {
                return ((EffectDetailsFragment) fragment).binding.seekBar;
            }
        }
        throw new AssertionError("no effect opacity page");
    }

    /** One touch on the slider at that fraction of its track. */
    private void touch(SeekBar bar, int action, float fraction) {
        // Example: a width of 200 with padding 10 on each side and a fraction of 0.9 gives x = 10
        // + 0.9 × 180 = 172.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Both timestamps are now, y is the bar's vertical middle, and metaState is 0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(event);
        // Recycled after dispatch, since obtain draws from a shared pool.
        event.recycle();
        AppDriver.settle();
    }

    @Test
    public void effectOpacity_sliderChangesTheOverlayLiveAndIsRememberedForNextTimeAndTheNextEffect() {
        click(effectCells().get(0).effectImage);
        SeekBar slider = opacitySlider();
        // The slider starts at 50 before any change.
        assertEquals(50, slider.getProgress());
        // Mode 0 is private; the same preferences file the app writes.
        SharedPreferences prefs = editor.getSharedPreferences("MY_SHARED_PREF", 0);

        // While the finger moves the overlay follows; on release the opacity is stored.
        touch(slider, MotionEvent.ACTION_DOWN, 0.5f);
        touch(slider, MotionEvent.ACTION_MOVE, 0.9f);
        int progress = slider.getProgress();
        // The tolerance of 2 absorbs rounding between touch x and progress.
        assertEquals(90, progress, 2);
        // For 90: (int)(0.9 × 255) = (int)229.5 = 229.
        int alpha = (int) (progress / 100f * 255);
        assertEquals(alpha, canvas.backgroundSticker.alpha);
        touch(slider, MotionEvent.ACTION_UP, 0.9f);
        // -1 as the default makes a missing key fail the check.
        int stored = prefs.getInt("_CurrentEffectOpacity", -1);
        // Integer arithmetic: 90 × 255 / 100 = 22950 / 100 = 229, the same as the live alpha; 89
        // gives 226 both ways.
        assertEquals(progress * 255 / 100, stored);

        // Closed and opened again: the slider starts where it was left; the next effect takes it.
        click(panel.binding.btnBackIcon);
        editor.binding.titleText.performClick();
        AppDriver.settle();
        List<EffectView> cells = effectCells();
        DrawableItem first = canvas.backgroundSticker;
        click(cells.get(2).effectImage);
        // A new effect makes a new overlay object.
        assertNotSame(first, canvas.backgroundSticker);
        // The new overlay takes the remembered alpha, not the initial 128.
        assertEquals(alpha, canvas.backgroundSticker.alpha);
        assertEquals(progress, opacitySlider().getProgress());
    }

    @Test
    public void aToolReopensCleanlyAfterAnotherPanel() {
        // The image and effect tools page their lists; the pages go with the tool, not into the activity.
        click(panel.binding.txtBackgroundImage);
        click(panel.binding.txtEffectId);
        click(panel.binding.txtBackgroundColor);
        // A different panel replaces the background panel, and the title tap then brings the
        // background panel back.
        editor.binding.counterText.performClick();
        AppDriver.settle();
        editor.binding.titleText.performClick();
        AppDriver.settle();
        // Checks the activity's own fragment list, not the panel's child fragment manager.
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            assertFalse("a tool left in the activity: " + fragment, fragment instanceof ColorTabsFragment
                    || fragment instanceof BackgroundItemFragment || fragment instanceof EffectItemFragment);
        }
        click(panel.binding.txtBackgroundGradient);
        click(panel.binding.txtBackgroundColor);
        assertTrue(tool() instanceof ColorTabsFragment);
        // A nonzero width shows the reopened tool was actually laid out.
        assertTrue(tool().requireView().getWidth() > 0);
    }

    @Test
    public void theScreenTurnedWithAToolOpen_comesBackAndThePanelStillSetsTheBackground() {
        // Each tool and its pages are made again from their saved state.
        for (int tool : new int[] {R.id.txt_backgroundImage, R.id.txt_backgroundColor, R.id.txt_backgroundGradient, R.id.txt_effect_id}) {
            // Tools are found by id on the activity, because the panel object changes after each
            // rotation.
            click(editor.findViewById(tool));
            // rotate returns the new activity, so the canvas and panel are fetched from it after
            // the title is tapped again.
            editor = AppDriver.rotate(editor);
            canvas = editor.binding.viewEditorCanvasId;
            editor.binding.titleText.performClick();
            AppDriver.settle();
            panel = editor.backgroundDetailsFragment;
        }
        click(panel.binding.txtBackgroundGradient);
        Drawable before = canvas.getBackground();
        // Tapping a gradient after four rotations proves the panel still changes the background.
        click(AppDriver.findAll(tool().getView(), GradientColorView.class).get(1).gradientImage);
        assertNotSame(before, canvas.getBackground());
    }

    /**
     * Binds the grid that shows the cell to placeholders only, as a new load first does, and returns
     * the image view of each cell it then shows.
     */
    private static <V extends View> List<View> placeholdersIn(V cell, Function<V, View> image) {
        // Same walk up to the grid as in position().
        ViewParent parent = cell.getParent();
        while (!(parent instanceof RecyclerView)) parent = parent.getParent();
        RecyclerView grid = (RecyclerView) parent;
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        // The adapter's current count of placeholders, so the same number of cells is rebound.
        List<String> placeholders = new ArrayList<>(Collections.nCopies(adapter.getItemCount(), "_NULL"));
        if (adapter instanceof BackgroundAdapter) {
            List<ImageData> images = new ArrayList<>();
            // BackgroundAdapter takes ImageData, so each placeholder path is wrapped.
            for (String path : placeholders) images.add(new ImageData(path, 500, 500, null));
            ((BackgroundAdapter) adapter).setImages(images);
        } else if (adapter instanceof GradientAdapter) {
            ((GradientAdapter) adapter).setGradientPaths(placeholders);
        } else {
            ((EffectAdapter) adapter).setEffectPaths(placeholders);
        }
        // Forces the visible cells to bind again to the placeholder items.
        adapter.notifyDataSetChanged();
        AppDriver.settle();
        List<View> images = new ArrayList<>();
        // getClass returns Class of a wildcard type, so narrowing it to V is unchecked.
        @SuppressWarnings("unchecked")
        Class<V> type = (Class<V>) cell.getClass();
        for (V shown : AppDriver.findAll(grid, type)) images.add(image.apply(shown));
        return images;
    }

    @Test
    public void aCellThatShowedABackgroundTakesNoTapOnceItShowsAPlaceholder() {
        click(panel.binding.txtBackgroundGradient);
        GradientColorView gradient = AppDriver.findAll(tool().getView(), GradientColorView.class).get(0);
        // Before the swap the cell shows a real gradient and takes taps.
        assertTrue(gradient.gradientImage.hasOnClickListeners());
        for (View image : placeholdersIn(gradient, cell -> cell.gradientImage)) assertFalse(image.hasOnClickListeners());

        EffectView effect = effectCells().get(0);
        assertTrue(effect.effectImage.hasOnClickListeners());
        for (View image : placeholdersIn(effect, cell -> cell.effectImage)) assertFalse(image.hasOnClickListeners());

        click(panel.binding.txtBackgroundImage);
        List<BackgroundImageView> images = AppDriver.findAll(tool().getView(), BackgroundImageView.class);
        // Up to 20 settles, waiting until some image cell has loaded and has a click listener.
        for (int i = 0; i < 20 && images.stream().noneMatch(cell -> cell.backgroundImage.hasOnClickListeners()); i++) {
            AppDriver.settle();
            images = AppDriver.findAll(tool().getView(), BackgroundImageView.class);
        }
        // The first loaded cell stands in for the grid, whose items are then swapped for
        // placeholders.
        BackgroundImageView shown = images.stream().filter(cell -> cell.backgroundImage.hasOnClickListeners()).findFirst().get();
        for (View image : placeholdersIn(shown, cell -> cell.backgroundImage)) assertFalse(image.hasOnClickListeners());
    }

    @Test
    public void close_hidesThePanelAndBringsBackTheBottomBar() {
        click(panel.binding.txtBackgroundGradient);
        // The bottom bar is hidden, not removed, while a tool is open.
        assertEquals(View.INVISIBLE, editor.binding.layoutEditorBottomId.getVisibility());
        click(panel.binding.btnBackIcon);
        assertEquals(View.GONE, editor.binding.editorFrame.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.layoutEditorBottomId.getVisibility());
        assertEquals(View.GONE, panel.binding.frameBackgroundProperties.getVisibility());
        // Closing also resets the panel's current tab to NONE, so no tool is selected on reopen.
        assertEquals(BackgroundType.NONE, panel.currentTab);
    }
}
