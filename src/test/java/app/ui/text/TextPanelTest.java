/*
 * Robolectric tests drive the editor's text panel through real clicks, touches and dialogs, then
 * check the sticker's fields, the undo stack and the stored preferences. Every test starts from a
 * newly opened editor with the text panel shown. The editor and canvas fields are shared by all
 * helpers, and turn() replaces both after a rotation. Helpers settle after each action so that
 * posted work has run. Each tool acts only once a text sticker is current, so most tests call
 * addText first. slide() is the common check for a bar: the value changes live, one undo step is
 * recorded on release, and undo and redo restore the values.
 */
package app.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.color.ColorFragment;
import app.fragments.opacity.TextOpacityFragment;
import app.fragments.shadow.TextShadowFragment;
import app.fragments.size.TextSizeFragment;
import app.text.stroke.TextStrokeFragment;
import app.ui.drawable.TextDrawable;
import app.ui.edit.EditAction;
import app.ui.empty.EmptyFragment;

import com.google.android.material.tabs.TabLayout;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.velnonor.libraries.sticker.features.CanvasView;
import com.velnonor.text_on_photo.AppDriver;
import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.screens.editor.EditorActivity;
import com.velnonor.text_on_photo.view.LayerView;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The text panel and its tools, reached as the user does: main → editor → the text button. */
@RunWith(RobolectricTestRunner.class)
public class TextPanelTest {
    /**
     * Reassigned by turn() after a rotation; canvas is always read from it, so the two fields must
     * change together.
     */
    private EditorActivity editor;
    private CanvasView canvas;

    @Before
    public void openTextPanel() throws Exception {
        // Each test gets its own editor, so sticker counts and the undo stack start fresh every
        // time.
        editor = AppDriver.openEditor();
        canvas = editor.binding.viewEditorCanvasId;
        editor.binding.counterText.performClick();
        AppDriver.settle();
    }

    /**
     * Looks the id up in the whole activity, so the view must currently be shown; otherwise
     * findViewById returns null and performClick throws.
     */
    private void click(int id) {
        editor.findViewById(id).performClick();
        AppDriver.settle();
    }

    /** Settles until the condition holds (loads off the main thread take longer on a busy machine). */
    private static void waitFor(BooleanSupplier condition) {
        // Settles at most 20 times; if the condition never holds it returns quietly, and the
        // caller's next assertion is what fails.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) AppDriver.settle();
    }

    private SharedPreferences prefs() {
        // Reads the preference file the app writes its current tool values to; mode 0 is
        // MODE_PRIVATE.
        return editor.getSharedPreferences("MY_SHARED_PREF", 0);
    }

    private int steps() {
        // The number of recorded undo steps; tests compare it before and after an action to count
        // what was recorded.
        return canvas.actionHistory.undoStack.size();
    }

    private Fragment toolPanel() {
        // Returns whichever tool fragment the panel shows in its properties frame, or null if none
        // is there.
        return editor.textDetailsFragment.getChildFragmentManager().findFragmentById(R.id.frame_layout_text_properties_id);
    }

    private Dialog inputDialog() {
        // Asserting non-null here makes a missing dialog fail with a message instead of a
        // NullPointerException further on.
        DialogFragment input = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("Tag_Text_Input_Dialog");
        assertNotNull("the text input is open", input);
        return input.getDialog();
    }

    /** Types into the open text input and presses its button (Add or Cancel). */
    private void typeAndPress(String text, int buttonId) {
        // Looks the button up on the dialog, not the activity, so R.id.txt_add_id finds the
        // dialog's Add button rather than the panel's.
        Dialog dialog = inputDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_picker)).setText(text);
        dialog.findViewById(buttonId).performClick();
        AppDriver.settle();
    }

    /** Add → type → Add: the new text sticker. */
    private TextDrawable addText(String text) {
        click(R.id.txt_add_id);
        typeAndPress(text, R.id.txt_add_id);
        // Assumes a new sticker is appended at the end of the sticker list.
        return (TextDrawable) canvas.stickers.get(canvas.stickers.size() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state 0 means no modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool only after dispatch, so listeners must not keep it.
        event.recycle();
    }

    /** Where a finger puts the bar at that progress. */
    private static float xOf(SeekBar bar, int progress) {
        // Maps a progress value linearly onto the track between the paddings. For example, width
        // 500 with padding 20 on each side gives a track of 460; progress 80 of max 100 gives x =
        // 20 + round(368) = 388.
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        return bar.getPaddingLeft() + Math.round(track * (float) progress / bar.getMax());
    }

    /** Drags the bar of an open tool from where it stands to {@code to} and lets go. */
    private void drag(int seekId, int to) {
        SeekBar bar = editor.findViewById(seekId);
        float y = bar.getHeight() / 2f;
        // The press lands where the thumb already stands, so only the move changes the value.
        touch(bar, MotionEvent.ACTION_DOWN, xOf(bar, bar.getProgress()), y);
        touch(bar, MotionEvent.ACTION_MOVE, xOf(bar, to), y);
        touch(bar, MotionEvent.ACTION_UP, xOf(bar, to), y);
        AppDriver.settle();
    }

    private int progress(int seekId) {
        return ((SeekBar) editor.findViewById(seekId)).getProgress();
    }

    /** Lays the canvas out for a draw, as the screen does, so the texts have their sizes. */
    private void draw() {
        // Drawing needs a laid-out canvas: a width or height of 0 would make createBitmap throw
        // IllegalArgumentException.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Drags the bar of an open tool from where it stands to {@code to}: the sticker follows while the
     * finger moves, the release records one step, undo takes it back to {@code undone} and redo
     * brings the dragged value again.
     */
    private void slide(int seekId, int to, Object undone, Supplier<Object> sticker) {
        SeekBar bar = editor.findViewById(seekId);
        // xOf works from the bar's width, so an unlaid bar would put every touch at its left
        // padding.
        assertTrue("the bar is laid out", bar.getWidth() > 0);
        Object before = sticker.get();
        int steps = steps();
        float y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, xOf(bar, bar.getProgress()), y);
        touch(bar, MotionEvent.ACTION_MOVE, xOf(bar, to), y);
        // Before the release, the bar already follows the finger.
        assertEquals(to, bar.getProgress());
        Object live = sticker.get();
        // The sticker must change on the move alone, before any release, which shows the drag
        // previews live.
        assertNotEquals("changes while dragging", before, live);
        touch(bar, MotionEvent.ACTION_UP, xOf(bar, to), y);
        // However many moves come first, the release records exactly one undo step.
        assertEquals("one step per release", steps + 1, steps());
        click(R.id.img_editor_undo_id);
        // A null undone means undo should restore the value from before the drag; otherwise the
        // given value is expected.
        assertEquals("undo", undone == null ? before : undone, sticker.get());
        click(R.id.img_editor_redo_id);
        // The comparison uses equals on boxed values, so redo must give back exactly the value
        // seen mid-drag.
        assertEquals("redo", live, sticker.get());
    }

    private void slide(int seekId, int to, Supplier<Object> sticker) {
        // Passing null makes undo restore the pre-drag value.
        slide(seekId, to, null, sticker);
    }

    /** Another tool, then this one again: the bar stands at the stored value. */
    private void assertReopensAt(int toolId, int seekId, int progress) {
        // Opens a different tool first (style if the tool is font, otherwise font), so that the
        // tool is built again on return.
        click(toolId == R.id.txt_font_id ? R.id.txt_style_id : R.id.txt_font_id);
        click(toolId);
        assertEquals(progress, ((SeekBar) editor.findViewById(seekId)).getProgress());
    }

    /** Shows that tab of the open tool's pager and returns the fragment on it. */
    private Fragment tab(int tabLayoutId, int index) {
        ((TabLayout) editor.findViewById(tabLayoutId)).getTabAt(index).select();
        AppDriver.settle();
        // The page's fragment is looked up in the tool's child manager under the tag "f" plus the
        // index, so the tab position and page index must match.
        return toolPanel().getChildFragmentManager().findFragmentByTag("f" + index);
    }

    /** Taps a swatch of the preset grid on that page and returns its colour. */
    private int tapPreset(Fragment presets, int index) {
        RecyclerView grid = presets.getView().findViewById(R.id.recycler_view_color_item);
        grid.getChildAt(index).findViewById(R.id.card_color_item).performClick();
        // The expected colour is parsed from the same colors array at the same index. The grid's
        // child at that index must therefore be that item, with the grid not scrolled.
        return Color.parseColor(editor.getResources().getStringArray(R.array.colors)[index]);
    }

    /** Drags a finger along the colour wheel on that page, a quarter turn; returns the colour it lands on. */
    private int turnWheel(Fragment picker) {
        ColorPicker wheel = picker.getView().findViewById(R.id.colorPicker);
        float c = wheel.getWidth() / 2f;
        // The finger's radius is kept inside the wheel's edge by a fixed inset scaled by screen
        // density.
        float r = c - 26 * editor.getResources().getDisplayMetrics().density;
        // The finger goes down at the bottom of the ring (c, c + r) and moves to its left point (c
        // − r, c), a quarter of the ring.
        touch(wheel, MotionEvent.ACTION_DOWN, c, c + r);
        touch(wheel, MotionEvent.ACTION_MOVE, c - r, c);
        touch(wheel, MotionEvent.ACTION_UP, c - r, c);
        AppDriver.settle();
        // Returns the colour the wheel holds after release; callers compare it with the sticker's
        // colour.
        return wheel.getColor();
    }

    @Test
    public void addPutsTheTypedTextOnTheCanvasSelected() {
        // Counting first keeps the test independent of how many stickers the editor starts with.
        int before = canvas.stickers.size();
        TextDrawable text = addText("Hello");
        assertEquals(before + 1, canvas.stickers.size());
        assertEquals("Hello", text.text);
        assertSame(text, canvas.handlingSticker);
        // The preference names the kind of sticker that is selected.
        assertEquals("Text Sticker", prefs().getString("CURRENT_STICKER", null));
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("Tag_Text_Input_Dialog"));
    }

    @Test
    public void emptyInputWarnsAndCancelAddsNothing() {
        int before = canvas.stickers.size();
        click(R.id.txt_add_id);
        // Pressing Add with the field empty only warns. The dialog stays open, which typeAndPress
        // below relies on, since inputDialog asserts it exists.
        inputDialog().findViewById(R.id.txt_add_id).performClick();
        AppDriver.settle();
        assertEquals("Please input something.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, canvas.stickers.size());
        // Cancel adds nothing even though text was typed, and it closes the dialog.
        typeAndPress("Not wanted", R.id.txt_cancel_id);
        assertEquals(before, canvas.stickers.size());
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("Tag_Text_Input_Dialog"));
    }

    @Test
    public void doubleTapEditsTheTextUndoably() {
        TextDrawable text = addText("Hello");
        // Drawing sizes the text, so the finger can hit it.
        draw();
        // The text's centre is taken in its own coordinates and mapped through its transform to
        // canvas coordinates. canvas.scale then turns it into view pixels for the touch.
        float[] centre = {text.getWidth() / 2f, text.getHeight() / 2f};
        text.transform.mapPoints(centre);
        // Two down-up pairs in a row make the double tap that opens the editing input.
        for (int tap = 0; tap < 2; tap++) {
            touch(canvas, MotionEvent.ACTION_DOWN, centre[0] * canvas.scale, centre[1] * canvas.scale);
            touch(canvas, MotionEvent.ACTION_UP, centre[0] * canvas.scale, centre[1] * canvas.scale);
        }
        AppDriver.settle();
        // The input opens already filled with the sticker's current text.
        assertEquals("Hello", ((EditText) inputDialog().findViewById(R.id.edit_text_picker)).getText().toString());
        int stickers = canvas.stickers.size();
        typeAndPress("World", R.id.txt_add_id);
        assertEquals("World", text.text);
        // Editing changes the same sticker in place; no new sticker is added.
        assertEquals(stickers, canvas.stickers.size());
        click(R.id.img_editor_undo_id);
        assertEquals("Hello", text.text);
    }

    @Test
    public void aTappedQuoteBecomesATextSticker() throws Exception {
        // The quotes load off the main thread, so the test waits for the list before opening the
        // dialog.
        waitFor(() -> !editor.textDetailsFragment.quotes.isEmpty());
        click(R.id.txt_quotes_id);
        DialogFragment quotes = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("quotes");
        RecyclerView list = quotes.getDialog().findViewById(R.id.recyclerView_quotes_id);
        assertTrue(list.getAdapter().getItemCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.txt_quotes_item);
        String quote = first.getText().toString();
        String json;
        try (InputStream in = editor.getAssets().open("quotes.json"); Scanner all = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream a single token, so next() returns the entire
            // file.
            json = all.useDelimiter("\\A").next();
        }
        // Inner double quotes are escaped in the JSON, so each " in the quote becomes \" before
        // searching. For example, He said "hi" is searched as He said \"hi\".
        assertTrue("read from quotes.json", json.contains(quote.replace("\"", "\\\"")));
        int before = canvas.stickers.size();
        first.performClick();
        AppDriver.settle();
        assertEquals(before + 1, canvas.stickers.size());
        // The new sticker sits at index before, since it was appended to the end.
        TextDrawable sticker = (TextDrawable) canvas.stickers.get(before);
        assertEquals(quote, sticker.text);
        assertSame(sticker, canvas.handlingSticker);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("quotes"));
    }

    @Test
    public void aTappedFontSetsTheTypeface() throws Exception {
        TextDrawable text = addText("Hello");
        click(R.id.txt_font_id);
        RecyclerView fonts = editor.findViewById(R.id.recycler_font_item);
        // Font rows are filled asynchronously; more than one row must exist because the test taps
        // the second.
        waitFor(() -> fonts.getChildCount() > 1);
        // The list has one row for each entry in assets/fonts.
        assertEquals(editor.getAssets().list("fonts").length, fonts.getAdapter().getItemCount());
        Typeface before = text.textPaint.getTypeface();
        int steps = steps();
        fonts.getChildAt(1).findViewById(R.id.txt_font_item).performClick();
        // One tap sets a new typeface and records one step; undo restores the very same Typeface
        // object.
        assertNotSame(before, text.textPaint.getTypeface());
        assertEquals(steps + 1, steps());
        click(R.id.img_editor_undo_id);
        assertSame(before, text.textPaint.getTypeface());
    }

    @Test
    public void sizeSlider() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_size_id);
        slide(R.id.seek_text_size_id, 80, () -> text.textPaint.getTextSize());
        // The preference stores the bar's progress, not the paint's text size.
        assertEquals(80, prefs().getInt("_CurrentTextSize", -1));
        assertReopensAt(R.id.txt_size_id, R.id.seek_text_size_id, 80);
    }

    @Test
    public void opacitySlider() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_opacity_id);
        // On a device a new paint is opaque (Robolectric's legacy paint starts at 0): undo gives
        // back the 255 the bar started from.
        slide(R.id.seek_bar_opacity, 50, 255, () -> text.textPaint.getAlpha());
        // The preference stores the alpha on the 0–255 scale: 50 × 255 / 100 = 127, using integer
        // division.
        assertEquals(50 * 255 / 100, prefs().getInt("_CurrentTextOpacity", -1));
        assertReopensAt(R.id.txt_opacity_id, R.id.seek_bar_opacity, 50);
    }

    @Test
    public void spacingSliders() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_spacing_id);
        // Each bar records its own step, and each supplier reads a different field of the sticker.
        slide(R.id.seek_bar_letter_spacing, 30, () -> text.textPaint.getLetterSpacing());
        slide(R.id.seek_bar_line_spacing, 40, () -> text.lineSpacingMultiplier);
        slide(R.id.seek_bar_word_spacing, 50, () -> text.textPaint.getWordSpacing());
        assertEquals(30, prefs().getInt("_CurrentTextLetterSpacing", -1));
        assertEquals(40, prefs().getInt("_CurrentTextLineSpacing", -1));
        assertEquals(50, prefs().getInt("_CurrentTextWordSpacing", -1));
        // Reopening checks all three bars, not only the letter spacing bar.
        assertReopensAt(R.id.txt_spacing_id, R.id.seek_bar_letter_spacing, 30);
        assertEquals(40, ((SeekBar) editor.findViewById(R.id.seek_bar_line_spacing)).getProgress());
        assertEquals(50, ((SeekBar) editor.findViewById(R.id.seek_bar_word_spacing)).getProgress());
    }

    @Test
    public void shadowSlidersAndColour() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_shadow_id);
        // In the shadow tool, the bar with id seek_bar_opacity moves extraSpace, the vertical bar
        // moves shadowDx and the horizontal bar moves shadowRadius.
        slide(R.id.seek_bar_opacity, 10, () -> text.extraSpace);
        slide(R.id.seek_bar_shadow_vertical, 40, () -> text.shadowDx);
        slide(R.id.seek_bar_shadow_horizontal, 60, () -> text.shadowRadius);
        // All three are stored as floats equal to the bars' progress.
        assertEquals(10f, prefs().getFloat("_CurrentTextShadow", -1), 0);
        assertEquals(40f, prefs().getFloat("_CurrentTextShadowVertical", -1), 0);
        assertEquals(60f, prefs().getFloat("_CurrentTextShadowHorizontal", -1), 0);
        assertEquals("40%", ((TextView) editor.findViewById(R.id.txt_opacity_percentage)).getText().toString());
        assertReopensAt(R.id.txt_shadow_id, R.id.seek_bar_opacity, 10);
        assertEquals(40, ((SeekBar) editor.findViewById(R.id.seek_bar_shadow_vertical)).getProgress());
        assertEquals(60, ((SeekBar) editor.findViewById(R.id.seek_bar_shadow_horizontal)).getProgress());
        assertEquals("40%", ((TextView) editor.findViewById(R.id.txt_opacity_percentage)).getText().toString());
        assertEquals("40%", ((TextView) editor.findViewById(R.id.txt_vertical_percentage)).getText().toString());
        // Tab 1 holds the preset swatches and tab 2 the wheel; both set the sticker's color field.
        assertEquals(tapPreset(tab(R.id.tabLayout_shadow, 1), 3), text.color);
        assertEquals(turnWheel(tab(R.id.tabLayout_shadow, 2)), text.color);
    }

    @Test
    public void spacingStrokeAndShadowStartFromTheTextsOwnValues() {
        TextDrawable dream = addText("Dream big");
        click(R.id.txt_spacing_id);
        // drag rather than slide, because only the final values matter here, not the undo steps.
        drag(R.id.seek_bar_letter_spacing, 20);
        click(R.id.txt_stroke_id);
        drag(R.id.textStrokeSeekBarView, 6);
        click(R.id.txt_shadow_id);
        drag(R.id.seek_bar_opacity, 6);

        // A new text starts with none of them, and an undo takes its own spacing back to none.
        TextDrawable go = addText("Go");
        // A new text starts with stroke, shadow and letter spacing at 0. The spacing tool is left
        // open, which the slide on the next line relies on.
        assertToolsStartAt(0, 0, 0);
        slide(R.id.seek_bar_letter_spacing, 30, () -> go.textPaint.getLetterSpacing());

        // A tap on the first text brings its own values back into the tools.
        draw();
        // Aims at 90% of the first text's width on its middle line, so the tap hits that text and
        // not the newer one.
        float[] end = {dream.getWidth() * 0.9f, dream.getHeight() / 2f};
        dream.transform.mapPoints(end);
        SystemClock.sleep(500);
        touch(canvas, MotionEvent.ACTION_DOWN, end[0] * canvas.scale, end[1] * canvas.scale);
        touch(canvas, MotionEvent.ACTION_UP, end[0] * canvas.scale, end[1] * canvas.scale);
        AppDriver.settle();
        assertSame(dream, canvas.handlingSticker);
        // Selecting the first text again brings its own stroke 6, shadow 6 and spacing 20 back
        // into the bars.
        assertToolsStartAt(6, 6, 20);
    }

    /** Opens the stroke, shadow and spacing tools in turn: their bars stand at these values. */
    private void assertToolsStartAt(int stroke, int shadowBlur, int letterSpacing) {
        click(R.id.txt_stroke_id);
        assertEquals(stroke, progress(R.id.textStrokeSeekBarView));
        click(R.id.txt_shadow_id);
        assertEquals(shadowBlur, progress(R.id.seek_bar_opacity));
        click(R.id.txt_spacing_id);
        assertEquals(letterSpacing, progress(R.id.seek_bar_letter_spacing));
    }

    @Test
    public void aSliderReleasedAfterTheSelectedTextsLayerIsDeletedRecordsNothing() {
        addText("One");
        TextDrawable two = addText("Two");
        click(R.id.txt_size_id);
        click(R.id.img_editor_layer_id);
        // Finds the layer row whose preview reads "Two" and presses its delete button.
        for (LayerView row : AppDriver.findAll(editor.findViewById(R.id.editor_layer_view), LayerView.class)) {
            if (row.previewText.getText().toString().equals("Two")) row.deleteButton.performClick();
        }
        AppDriver.settle();
        // After the deletion the sticker is marked dirty; the undo below clears it again.
        assertTrue(two.dirty);
        int steps = steps();
        // The size tool is still open, but a release after the deletion records no step.
        drag(R.id.seek_text_size_id, 80);
        assertEquals(steps, steps());
        // The undo reverts the deletion itself, since no size change was recorded.
        click(R.id.img_editor_undo_id);
        assertFalse("the deleted text comes back", two.dirty);
    }

    @Test
    @Config(shadows = FractionalAdvanceShadow.class)
    public void aShortWordIsLaidOutWideEnoughForItsWidestLine() {
        TextDrawable go = addText("Go");
        draw();
        // "Go" has two characters, so the shadow gives 2 × 1.3 = 2.6, more than 2. This shows
        // fractional advances are in effect.
        assertTrue(go.drawLayout.getLineWidth(0) > 2f);
        // The layout's width is an int; it must not be below 2.6, or the word would wrap inside
        // its own box.
        assertTrue("wraps at " + go.drawLayout.getWidth(), go.drawLayout.getWidth() >= go.drawLayout.getLineWidth(0));
    }

    @Test
    public void aToolReopensCleanlyAfterAnotherPanel() {
        addText("Hello");
        // The stroke, shadow and colour tools page their parts; the pages go with the tool, not into the activity.
        click(R.id.txt_stroke_id);
        click(R.id.txt_shadow_id);
        click(R.id.txt_color_id);
        click(R.id.txt_size_id);
        // titleText leaves the text panel and counterText reopens it.
        editor.binding.titleText.performClick();
        AppDriver.settle();
        editor.binding.counterText.performClick();
        AppDriver.settle();
        // No tool fragment may end up in the activity's manager once the panel has been left and
        // reopened.
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            assertFalse("a tool left in the activity: " + fragment, fragment instanceof TextSizeFragment
                    || fragment instanceof ColorFragment || fragment instanceof TextStrokeFragment || fragment instanceof TextShadowFragment);
        }
        click(R.id.txt_font_id);
        click(R.id.txt_size_id);
        assertTrue(toolPanel() instanceof TextSizeFragment);
        // The size tool shows again and is laid out with a real width.
        assertTrue(toolPanel().requireView().getWidth() > 0);
    }

    @Test
    public void strokeSizeAndColour() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_stroke_id);
        slide(R.id.textStrokeSeekBarView, 12, () -> text.textPaint.getStrokeWidth());
        assertEquals(12f, prefs().getFloat("_CurrentTextStrokeSize", -1), 0);
        assertReopensAt(R.id.txt_stroke_id, R.id.textStrokeSeekBarView, 12);
        // The stroke tool's tab 1 holds presets and tab 2 the wheel; both set the paint's colour.
        assertEquals(tapPreset(tab(R.id.tabLayout_stroke, 1), 4), text.textPaint.getColor());
        assertEquals(turnWheel(tab(R.id.tabLayout_stroke, 2)), text.textPaint.getColor());
    }

    @Test
    public void textColourAndBackgroundFromPresetsAndWheel() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_color_id);
        int preset = tapPreset(tab(R.id.tabLayout_color, 0), 2);
        // The colour tool's text colour lands in shadowPaint.
        assertEquals(preset, text.shadowPaint.getColor());
        int wheel = turnWheel(tab(R.id.tabLayout_color, 1));
        assertNotEquals(preset, wheel);
        assertEquals(wheel, text.shadowPaint.getColor());
        // The background button switches the target to backgroundPaint, and the text colour stays
        // as the wheel set it.
        click(R.id.txt_background);
        assertEquals(tapPreset(tab(R.id.tabLayout_color, 0), 5), text.backgroundPaint.getColor());
        assertEquals(wheel, text.shadowPaint.getColor());
        assertEquals(turnWheel(tab(R.id.tabLayout_color, 1)), text.backgroundPaint.getColor());
    }

    @Test
    public void alignment() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_alignment_id);
        // The tag "active" marks the chosen alignment and "" an unchosen one; left is chosen at
        // the start.
        assertEquals("active", editor.findViewById(R.id.txt_left_alignment).getTag());
        click(R.id.txt_center_alignment);
        assertEquals(Layout.Alignment.ALIGN_CENTER, text.alignment);
        click(R.id.txt_right_alignment);
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, text.alignment);
        // The preference holds the code for the last alignment chosen.
        assertEquals(3, prefs().getInt("_CurrentTextAlignment", -1));
        assertEquals("", editor.findViewById(R.id.txt_center_alignment).getTag());
        // Undo steps back one alignment change, to centre.
        click(R.id.img_editor_undo_id);
        assertEquals(Layout.Alignment.ALIGN_CENTER, text.alignment);
        click(R.id.txt_font_id);
        click(R.id.txt_alignment_id);
        assertEquals("active", editor.findViewById(R.id.txt_right_alignment).getTag());
    }

    @Test
    public void styleToggles() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_style_id);
        int steps = steps();
        // Each toggle records its own step, three in total.
        click(R.id.txt_bold);
        click(R.id.txt_italic);
        click(R.id.txt_underline);
        // Robolectric's legacy paint drops the fake-bold flag: bold shows in the preference and history.
        assertTrue(prefs().getBoolean("_CurrentTextBold", false));
        // The first of the three new steps is tagged TEXT_BOLD.
        assertEquals(EditAction.TEXT_BOLD, canvas.actionHistory.undoStack.get(steps).getTags());
        assertEquals(-0.25f, text.textPaint.getTextSkewX(), 0);
        assertTrue(text.textPaint.isUnderlineText());
        assertEquals(steps + 3, steps());
        // A second press turns underline off again, and its tag is cleared.
        click(R.id.txt_underline);
        assertFalse(text.textPaint.isUnderlineText());
        assertEquals("", editor.findViewById(R.id.txt_underline).getTag());
        // Italic, still on, keeps the active colour.
        assertEquals(editor.getColor(R.color.colorActive), ((TextView) editor.findViewById(R.id.txt_italic)).getCurrentTextColor());
        click(R.id.txt_font_id);
        click(R.id.txt_style_id);
        assertEquals("active", editor.findViewById(R.id.txt_bold).getTag());
        assertEquals("active", editor.findViewById(R.id.txt_italic).getTag());
        assertNotEquals("active", editor.findViewById(R.id.txt_underline).getTag());
    }

    @Test
    public void moveByTapAndHold() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_adjust_id);
        float[] start = new float[9];
        // Matrix values hold the x translation at index 2 and the y translation at index 5.
        text.transform.getValues(start);
        click(R.id.txt_moveToUp);
        float[] now = new float[9];
        text.transform.getValues(now);
        // One tap on up moves the text 5 pixels toward the top.
        assertEquals(start[5] - 5, now[5], 0.01);
        View right = editor.findViewById(R.id.txt_moveToRight);
        touch(right, MotionEvent.ACTION_DOWN, 1, 1);
        // idleFor advances the paused main looper by 1000 ms and runs the move's repeats. The text
        // must have moved at least 15 pixels while held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        text.transform.getValues(now);
        float held = now[2];
        assertTrue("repeats while held: " + (held - start[2]), held - start[2] >= 15);
        touch(right, MotionEvent.ACTION_UP, 1, 1);
        AppDriver.settle();
        text.transform.getValues(now);
        // Once released, the text stays where the repeats left it.
        assertEquals("stops on release", held, now[2], 0.01);

        // Held while another tool takes the panel's place: the repeats end with the move tool.
        touch(right, MotionEvent.ACTION_DOWN, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The finger is never lifted; the repeats must still stop when the font tool replaces the
        // move tool.
        click(R.id.txt_font_id);
        text.transform.getValues(now);
        float left = now[2];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        text.transform.getValues(now);
        assertEquals("stops with the tool", left, now[2], 0.01);
    }

    /** The screen turns: the editor is made again from its saved state. */
    private void turn() {
        // rotate returns a new activity, so both fields are refreshed; the old references point to
        // the destroyed one.
        editor = AppDriver.rotate(editor);
        canvas = editor.binding.viewEditorCanvasId;
    }

    @Test
    public void theScreenTurnedWithAToolOrTheQuotesOpenComesBackWorking() {
        addText("Hello");
        // Each tool, its tabs and their pages are made again from their saved state.
        for (int tool : new int[] {R.id.txt_color_id, R.id.txt_stroke_id, R.id.txt_shadow_id}) {
            // For each tool: open it, rotate, reopen the panel, and check that a text can still be
            // added.
            click(tool);
            turn();
            editor.binding.counterText.performClick();
            AppDriver.settle();
            assertEquals("Again", addText("Again").text);
        }
        // The quotes come back with the list, and a tapped one still becomes a text.
        waitFor(() -> !editor.textDetailsFragment.quotes.isEmpty());
        click(R.id.txt_quotes_id);
        // The quotes dialog is made again after the rotation and is found by its tag on the new
        // activity.
        turn();
        DialogFragment quotes = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("quotes");
        RecyclerView list = quotes.getDialog().findViewById(R.id.recyclerView_quotes_id);
        TextView first = list.getChildAt(0).findViewById(R.id.txt_quotes_item);
        first.performClick();
        AppDriver.settle();
        assertEquals(first.getText().toString(), ((TextDrawable) canvas.stickers.get(canvas.stickers.size() - 1)).text);
    }

    @Test
    public void aToolTheUserLeftHasNoContextAnyMore() {
        addText("Hello");
        click(R.id.txt_size_id);
        Fragment size = toolPanel();
        assertNotNull(size.getContext());
        click(R.id.txt_font_id);
        // After another tool replaces it, the old fragment is detached, so getContext returns
        // null.
        assertNull("a detached tool still hands out its activity", size.getContext());
    }

    /** The tool keeps its place but gets a new view, as on a return from the back stack. */
    private static View remakeView(Fragment tool) {
        FragmentManager fragments = tool.getParentFragmentManager();
        // Detaching and reattaching with commitNow destroys the view and builds a new one, while
        // keeping the same fragment instance.
        fragments.beginTransaction().detach(tool).commitNow();
        fragments.beginTransaction().attach(tool).commitNow();
        return tool.requireView();
    }

    @Test
    public void aToolWhoseViewIsMadeAgainStillChangesTheText() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_opacity_id);
        ((SeekBar) remakeView(toolPanel()).findViewById(R.id.seek_bar_opacity)).setProgress(40);
        assertEquals(40 * 255 / 100, text.textPaint.getAlpha());
        float spacing = text.textPaint.getLetterSpacing();
        click(R.id.txt_spacing_id);
        ((SeekBar) remakeView(toolPanel()).findViewById(R.id.seek_bar_letter_spacing)).setProgress(30);
        assertNotEquals(spacing, text.textPaint.getLetterSpacing(), 0f);
        float stroke = text.textPaint.getStrokeWidth();
        click(R.id.txt_stroke_id);
        ((SeekBar) remakeView(tab(R.id.tabLayout_stroke, 0)).findViewById(R.id.textStrokeSeekBarView)).setProgress(12);
        assertNotEquals(stroke, text.textPaint.getStrokeWidth(), 0f);
    }

    @Test
    public void toolsActOnlyOnATextStickerAndBackClosesThePanel() {
        TextView size = editor.findViewById(R.id.txt_size_id);
        // With no text sticker, the tool labels are grey and the size tool shows EmptyFragment.
        assertEquals(editor.getColor(R.color.grey_400), size.getCurrentTextColor());
        click(R.id.txt_size_id);
        assertTrue(toolPanel() instanceof EmptyFragment);
        addText("Hello");
        assertEquals(editor.getColor(R.color.icon_color), size.getCurrentTextColor());
        click(R.id.txt_size_id);
        assertTrue(toolPanel() instanceof TextSizeFragment);
        click(R.id.btn_back_icon);
        // Back hides the tool frame and shows the editor's bottom bar again.
        assertEquals(View.GONE, editor.binding.editorFrame.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.layoutEditorBottomId.getVisibility());
        // A tap beside the text leaves no sticker current.
        touch(canvas, MotionEvent.ACTION_DOWN, 2, 2);
        touch(canvas, MotionEvent.ACTION_UP, 2, 2);
        assertNull(prefs().getString("CURRENT_STICKER", null));
        editor.binding.counterText.performClick();
        AppDriver.settle();
        assertEquals(View.VISIBLE, editor.binding.editorFrame.getVisibility());
        click(R.id.txt_opacity_id);
        // With no sticker current, the opacity tool does not open and its labels turn grey again.
        assertFalse(toolPanel() instanceof TextOpacityFragment);
        assertEquals(editor.getColor(R.color.grey_400), size.getCurrentTextColor());
    }
}
