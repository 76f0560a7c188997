/*
 * Robolectric tests that drive the editor's sticker panel through the same clicks a user makes,
 * then check the canvas, its undo stack, shared preferences and the views. Every test starts from
 * the state set up before it: the editor opened, the sticker panel opened from the editor's bar,
 * and that panel looked up in editor_frame. Helpers tap and settle, fetch the tool fragment the
 * panel shows, count undo steps and feed raw MotionEvents. Most tests first add a sticker through
 * addSticker, which waits in grid for the asset load. After a rotation, editor, canvas and panel
 * are read again, since the old objects belong to the replaced activity.
 */
package app.ornament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.item.FolderPagerAdapter;
import app.adapter.item.StickerAdapter;
import app.editor.stickermove.StickerMoveFragment;
import app.editor.stickeropacity.StickerOpacityFragment;
import app.fragment.color.ColorFragment;
import app.fragment.color.ColorTabsFragment;
import app.lib.sticker.ui.touch.TapTimer;
import app.ornament.di.OrnamentDetailsFragment;
import app.ornament.sticker.OrnamentStickerFragment;
import app.ornament.sticker.StickerItemFragment;
import app.ui.drawable.DrawableItem;
import app.ui.empty.EmptyFragment;

import com.google.android.material.tabs.TabLayout;
import com.velnonor.libraries.sticker.features.CanvasView;
import com.velnonor.text_on_photo.AppDriver;
import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.screens.editor.EditorActivity;
import com.velnonor.text_on_photo.view.ColorView;
import com.velnonor.text_on_photo.view.LayerView;
import com.velnonor.text_on_photo.view.StickerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sticker panel and its tools, reached as the user does: main → editor → the sticker button. */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {
    /**
     * Reassigned after each rotation in the rotation test.
     */
    private EditorActivity editor;
    /**
     * The editor's canvas; tests read its stickers list, handlingSticker and actionHistory
     * directly.
     */
    private CanvasView canvas;
    private OrnamentDetailsFragment panel;

    @Before
    public void openStickerPanel() throws Exception {
        editor = AppDriver.openEditor();
        canvas = editor.binding.viewEditorCanvasId;
        editor.binding.subtitleText.performClick();
        AppDriver.settle();
        panel = (OrnamentDetailsFragment) editor.getSupportFragmentManager().findFragmentById(R.id.editor_frame);
    }

    private void tap(View view) {
        // Every tap settles, so the fragment transactions and posted work the click starts have
        // run before the next assertion.
        view.performClick();
        AppDriver.settle();
    }

    private Fragment tool() {
        // The fragment in the panel's tool container: EmptyFragment right after setup, then
        // whichever tool the last panel button chose.
        return panel.getChildFragmentManager().findFragmentById(R.id.frame_layout_graphics_properties_id);
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the tests read the CURRENT_STICKER and _CurrentStickerOpacity
        // keys from this file.
        return editor.getSharedPreferences("MY_SHARED_PREF", 0);
    }

    private int steps() {
        // Tests compare this before and after an action to count the undoable steps it adds.
        return canvas.actionHistory.undoStack.size();
    }

    private void undo() {
        tap(editor.binding.imgEditorUndoId);
    }

    /** Settles until the condition holds: the asset loads take real time, longer on a busy machine. */
    private static void until(BooleanSupplier condition) {
        // Checks before each of up to ten settles; if the condition still fails after the tenth,
        // the assertion fails with "loaded".
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) AppDriver.settle();
        assertTrue("loaded", condition.getAsBoolean());
    }

    /** The sticker grid of the page shown, once its stickers (not the placeholders) are in. */
    private List<StickerView> grid() {
        AppDriver.settle();
        RecyclerView list = null;
        // The pager may have built several pages; only one whose rect is visible on screen is
        // taken, and the last such wins.
        for (RecyclerView page : AppDriver.findAll(tool().getView(), RecyclerView.class)) {
            if (page.getId() == R.id.recyclerView_stickerItem && page.getGlobalVisibleRect(new Rect())) list = page;
        }
        // An effectively final copy, since the lambda cannot capture list, which the loop
        // reassigns.
        RecyclerView shown = list;
        // Waits until the adapter has items and none of its paths is "_NULL".
        until(() -> shown.getAdapter().getItemCount() > 0
                && !((StickerAdapter) shown.getAdapter()).getStickerPaths().contains("_NULL"));
        // One more settle so the new cells are laid out before findAll collects them.
        AppDriver.settle();
        return AppDriver.findAll(list, StickerView.class);
    }

    /** Add → the first category's first sticker: the graphic now on the canvas. */
    private DrawableItem addSticker() {
        tap(panel.binding.titleText);
        // The new sticker is appended, so it lands at index before: with an empty canvas, before
        // is 0 and the sticker is get(0).
        int before = canvas.stickers.size();
        tap(grid().get(0).sticker);
        assertEquals(before + 1, canvas.stickers.size());
        return (DrawableItem) canvas.stickers.get(before);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the last argument is metaState 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Obtained events come from a pool, so each is recycled after dispatch; no settle here, so
        // callers idle the looper themselves.
        event.recycle();
    }

    private static float[] values(DrawableItem sticker) {
        float[] values = new float[9];
        // Android's 3x3 Matrix in row order: index 2 is the x translation and index 5 the y
        // translation.
        sticker.transform.getValues(values);
        return values;
    }

    @Test
    public void addShowsATabPerCategoryAndATappedStickerGoesOnTheCanvasSelectedAndListed() throws Exception {
        tap(panel.binding.titleText);
        assertTrue(tool() instanceof OrnamentStickerFragment);
        TabLayout tabs = tool().getView().findViewById(R.id.tabLayout_sticker);
        // Tabs are filled after the folder list loads, so this waits for a first tab with a title.
        until(() -> tabs.getTabCount() > 0 && tabs.getTabAt(0).getText() != null);
        // One tab per folder of assets/stickers (the host lists a folder's whole tree: first names).
        Set<String> categories = new TreeSet<>();
        for (String name : editor.getAssets().list("stickers")) categories.add(name.split("/")[0]);
        Set<String> titles = new TreeSet<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        // Equal sizes mean no two tabs share a title.
        assertEquals(tabs.getTabCount(), titles.size());
        assertEquals(categories, titles);
        // The second tab's page: one cell per sticker of that folder.
        String second = String.valueOf(tabs.getTabAt(1).getText());
        // Assumes at least two sticker folders.
        tabs.getTabAt(1).select();
        List<StickerView> cells = grid();
        assertEquals(editor.getAssets().list("stickers/" + second).length, cells.size());

        int before = canvas.stickers.size();
        tap(cells.get(0).sticker);
        assertEquals(before + 1, canvas.stickers.size());
        DrawableItem sticker = (DrawableItem) canvas.stickers.get(before);
        // The tapped sticker becomes the selected one.
        assertSame(sticker, canvas.handlingSticker);
        assertEquals("Drawable_Sticker", prefs().getString("CURRENT_STICKER", null));
        // The layers list holds it, shown with its image.
        tap(editor.binding.imgEditorLayerId);
        List<LayerView> rows = AppDriver.findAll(editor.binding.editorLayerView, LayerView.class);
        assertEquals(1, rows.size());
        // The layer row shows the very Drawable the sticker holds.
        assertSame(sticker.getDrawable(), rows.get(0).previewImage.getDrawable());
    }

    @Test
    public void opacitySliderChangesTheStickerLiveStoresItAndReleaseIsOneUndoableStep() {
        DrawableItem sticker = addSticker();
        tap(panel.binding.detailText);
        assertTrue(tool() instanceof StickerOpacityFragment);
        SeekBar bar = tool().getView().findViewById(R.id.seek_bar_sticker_opacity);
        // A freshly added sticker is fully opaque, so the bar starts at 100.
        assertEquals(100, bar.getProgress());
        // Track is the bar width less its padding: a touch at paddingLeft + track is the right end
        // (100), at paddingLeft + track / 2 the middle (50).
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        assertTrue("the bar is laid out", track > 0);
        float y = bar.getHeight() / 2f;
        int steps = steps();
        touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + track, y);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getPaddingLeft() + track / 2f, y);
        assertEquals(50, bar.getProgress());
        // Alpha follows the bar during the drag: 50 * 255 / 100 is 127 in integer division.
        assertEquals("changes while dragging", 127, sticker.alpha);
        touch(bar, MotionEvent.ACTION_UP, bar.getPaddingLeft() + track / 2f, y);
        // Runs the work the release posts before prefs and the undo stack are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50 * 255 / 100, prefs().getInt("_CurrentStickerOpacity", -1));
        // Down and move added no steps; only the release did.
        assertEquals("one step per release", steps + 1, steps());
        // Another tool, then this one again: the bar stands at the stored value.
        tap(panel.binding.subtitleText);
        tap(panel.binding.detailText);
        assertEquals(50, ((SeekBar) tool().getView().findViewById(R.id.seek_bar_sticker_opacity)).getProgress());
        undo();
        // One undo undoes the whole drag: alpha goes from 127 back to 255.
        assertEquals(255, sticker.alpha);
    }

    @Test
    public void moveArrowsNudgeTheStickerAndAHeldArrowRepeats() {
        DrawableItem sticker = addSticker();
        tap(panel.binding.subtitleText);
        assertTrue(tool() instanceof StickerMoveFragment);
        View up = tool().getView().findViewById(R.id.txt_moveToUp);
        View right = tool().getView().findViewById(R.id.txt_moveToRight);
        float[] start = values(sticker);
        int steps = steps();
        // Each arrow tap moves 5 pixels and is its own step: up lowers the y translation, right
        // raises the x translation.
        tap(up);
        tap(right);
        float[] moved = values(sticker);
        assertEquals(start[2] + 5f, moved[2], 0.01f);
        assertEquals(start[5] - 5f, moved[5], 0.01f);
        assertEquals(steps + 2, steps());
        // Undo reverts only the last nudge, the right one, so x returns while the up nudge stays.
        undo();
        assertEquals(start[2], values(sticker)[2], 0.01f);

        // Held for a second: it keeps moving up; released: it stops.
        float y = values(sticker)[5];
        touch(up, MotionEvent.ACTION_DOWN, up.getWidth() / 2f, up.getHeight() / 2f);
        // idleFor advances the looper clock 1500 ms, running the delayed repeats the held arrow
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        touch(up, MotionEvent.ACTION_UP, up.getWidth() / 2f, up.getHeight() / 2f);
        float held = values(sticker)[5];
        // At least five repeats of 5 pixels, so the y translation drops by 25 or more.
        assertTrue("repeats while held: moved " + (y - held), y - held >= 5 * 5f);
        AppDriver.settle();
        // Settling after release leaves y unchanged, so no repeat stays pending.
        assertEquals("stops on release", held, values(sticker)[5], 0.01f);

        // Held while the panel closes: the repeats end with the move tool.
        touch(up, MotionEvent.ACTION_DOWN, up.getWidth() / 2f, up.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The panel closes while the arrow is still down; no ACTION_UP is ever sent.
        tap(panel.binding.icon);
        float closed = values(sticker)[5];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Another second of clock with y unchanged shows the repeats did not outlive the tool.
        assertEquals("stops with the tool", closed, values(sticker)[5], 0.01f);
    }

    @Test
    public void theScreenTurnedWithTheColoursOrTheStickersOpenComesBackAndStillAddsASticker() throws Exception {
        addSticker();
        // The colour tabs, and the sticker tabs with their pages, are made again from their saved state.
        for (int round = 0; round < 2; round++) {
            // Round 0 leaves the colour tool open, round 1 the add tool, each while the screen
            // turns.
            tap(round == 0 ? panel.binding.valueText : panel.binding.titleText);
            // rotate returns a new activity, so editor, canvas and panel are all read again from
            // it.
            editor = AppDriver.rotate(editor);
            canvas = editor.binding.viewEditorCanvasId;
            tap(editor.binding.subtitleText);
            panel = (OrnamentDetailsFragment) editor.getSupportFragmentManager().findFragmentById(R.id.editor_frame);
        }
        // Adding after both rotations shows the rebuilt tabs and pages still load and add.
        addSticker();
    }

    @Test
    public void stickerPagesKeepTheirIdsPastSixteenCategories() {
        tap(panel.binding.titleText);
        ViewPager2 pager = tool().getView().findViewById(R.id.viewPager_sticker);
        FolderPagerAdapter pages = (FolderPagerAdapter) pager.getAdapter();
        List<String> folders = new ArrayList<>();
        // Twenty folders, with "_NULL" at position 18, assigned to the adapter's field directly;
        // only id lookups are checked, so nothing is redrawn.
        for (int i = 0; i < 20; i++) folders.add(i == 18 ? "_NULL" : "Folder " + i);
        pages.folders = folders;
        for (int position = 0; position < folders.size(); position++) {
            // Every id getItemId gives, for positions past sixteen and for the "_NULL" one, must
            // be accepted by containsItem.
            assertTrue("page " + position, pages.containsItem(pages.getItemId(position)));
        }
        // An id no position gives is rejected.
        assertFalse(pages.containsItem(120));
    }

    @Test
    public void aPresetColourTintsTheStickerUndoably() {
        DrawableItem sticker = addSticker();
        tap(panel.binding.valueText);
        assertTrue(tool() instanceof ColorTabsFragment);
        List<ColorView> swatches = AppDriver.findAll(tool().getView(), ColorView.class);
        // At least three swatches, so index 2 exists.
        assertTrue(swatches.size() > 2);
        // The expected colour is the third entry of R.array.colors, the one swatch 2 shows.
        int red = android.graphics.Color.parseColor(editor.getResources().getStringArray(R.array.colors)[2]);
        int steps = steps();
        tap(swatches.get(2).colorCard);
        // The tint is an SRC_IN filter of that colour, added as one undoable step.
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_IN), sticker.colorFilter);
        assertEquals(steps + 1, steps());
        undo();
        // Undo leaves no filter at all.
        assertNull("undo takes the tint off", sticker.colorFilter);
    }

    @Test
    public void closeHidesThePanelAndBringsBackTheBottomBar() {
        addSticker();
        tap(panel.binding.valueText);
        tap(panel.binding.detailText);
        // The sticker and colour pages went with their tools, not into the activity.
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            // StickerItemFragment pages come from the add tool used by addSticker, ColorFragment
            // pages from the colour tool opened just before.
            assertFalse("a page left in the activity: " + fragment, fragment instanceof StickerItemFragment || fragment instanceof ColorFragment);
        }
        assertEquals(View.VISIBLE, panel.binding.container.getVisibility());
        tap(panel.binding.icon);
        assertEquals(View.GONE, panel.binding.container.getVisibility());
        // Closing also hides the editor frame and shows the bottom bar again.
        assertEquals(View.GONE, editor.binding.editorFrame.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.layoutEditorBottomId.getVisibility());
    }

    /** Opacity, move and colour: the panel keeps what it shows. */
    private void assertToolsDoNothing() {
        Fragment shown = tool();
        // Both the tool shown and the container visibility are recorded, so each button must leave
        // both as they were.
        int container = panel.binding.container.getVisibility();
        for (View button : new View[] {panel.binding.detailText, panel.binding.subtitleText, panel.binding.valueText}) {
            tap(button);
            assertSame(shown, tool());
            assertEquals(container, panel.binding.container.getVisibility());
        }
    }

    @Test
    public void toolsDoNothingWithoutAGraphicStickerSelected() {
        assertNull(prefs().getString("CURRENT_STICKER", null));
        // Right after setup no sticker is current and the panel shows its empty tool.
        assertTrue(tool() instanceof EmptyFragment);
        assertToolsDoNothing();

        // A graphic added, then a text added from the text panel: the text is current.
        addSticker();
        tap(editor.binding.counterText);
        // counterText opens the text panel; its add button shows the input dialog found here by
        // tag.
        tap(editor.textDetailsFragment.binding.txtAddId);
        Dialog input = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("Tag_Text_Input_Dialog")).getDialog();
        ((EditText) input.findViewById(R.id.edit_text_picker)).setText("Hello");
        tap(input.findViewById(R.id.txt_add_id));
        // The new text, not the graphic, is now current.
        assertEquals("Text Sticker", prefs().getString("CURRENT_STICKER", null));
        tap(editor.binding.subtitleText);
        assertToolsDoNothing();

        // Deselected by a tap on the empty canvas.
        TapTimer.lastClickTime = 0;
        // The point (2, 2) in the corner hits no sticker, so the tap lands on empty canvas.
        touch(canvas, MotionEvent.ACTION_DOWN, 2f, 2f);
        touch(canvas, MotionEvent.ACTION_UP, 2f, 2f);
        AppDriver.settle();
        assertNull(canvas.handlingSticker);
        // Deselecting clears both the canvas selection and the stored current sticker.
        assertNull(prefs().getString("CURRENT_STICKER", null));
        tap(editor.binding.subtitleText);
        assertToolsDoNothing();
    }
}
