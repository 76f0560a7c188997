package app.ui.text;

import static org.junit.Assert.assertEquals;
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
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.opacity.TextOpacityFragment;
import app.fragments.size.TextSizeFragment;
import app.ui.drawable.TextDrawable;
import app.ui.edit.EditAction;
import app.ui.empty.EmptyFragment;

import com.google.android.material.tabs.TabLayout;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.velnonor.libraries.sticker.features.CanvasView;
import com.velnonor.text_on_photo.AppDriver;
import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.screens.editor.EditorActivity;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The text panel and its tools, reached as the user does: main → editor → the text button. */
@RunWith(RobolectricTestRunner.class)
public class TextPanelTest {
    private EditorActivity editor;
    private CanvasView canvas;

    @Before
    public void openTextPanel() throws Exception {
        editor = AppDriver.openEditor();
        canvas = editor.binding.viewEditorCanvasId;
        editor.binding.counterText.performClick();
        AppDriver.settle();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        AppDriver.settle();
    }

    private SharedPreferences prefs() {
        return editor.getSharedPreferences("MY_SHARED_PREF", 0);
    }

    private int steps() {
        return canvas.actionHistory.undoStack.size();
    }

    private Fragment toolPanel() {
        return editor.getSupportFragmentManager().findFragmentById(R.id.frame_layout_text_properties_id);
    }

    private Dialog inputDialog() {
        DialogFragment input = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("Tag_Text_Input_Dialog");
        assertNotNull("the text input is open", input);
        return input.getDialog();
    }

    /** Types into the open text input and presses its button (Add or Cancel). */
    private void typeAndPress(String text, int buttonId) {
        Dialog dialog = inputDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_picker)).setText(text);
        dialog.findViewById(buttonId).performClick();
        AppDriver.settle();
    }

    /** Add → type → Add: the new text sticker. */
    private TextDrawable addText(String text) {
        click(R.id.txt_add_id);
        typeAndPress(text, R.id.txt_add_id);
        return (TextDrawable) canvas.stickers.get(canvas.stickers.size() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Where a finger puts the bar at that progress. */
    private static float xOf(SeekBar bar, int progress) {
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        return bar.getPaddingLeft() + Math.round(track * (float) progress / bar.getMax());
    }

    /**
     * Drags the bar of an open tool from where it stands to {@code to}: the sticker follows while the
     * finger moves, and the release records one step that undo takes back.
     */
    private void slide(int seekId, int to, Supplier<Object> sticker) {
        SeekBar bar = editor.findViewById(seekId);
        assertTrue("the bar is laid out", bar.getWidth() > 0);
        Object before = sticker.get();
        int steps = steps();
        float y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, xOf(bar, bar.getProgress()), y);
        touch(bar, MotionEvent.ACTION_MOVE, xOf(bar, to), y);
        assertEquals(to, bar.getProgress());
        Object live = sticker.get();
        assertNotEquals("changes while dragging", before, live);
        touch(bar, MotionEvent.ACTION_UP, xOf(bar, to), y);
        assertEquals("one step per release", steps + 1, steps());
        click(R.id.img_editor_undo_id);
        assertEquals("undo restores", before, sticker.get());
    }

    /** Another tool, then this one again: the bar stands at the stored value. */
    private void assertReopensAt(int toolId, int seekId, int progress) {
        click(toolId == R.id.txt_font_id ? R.id.txt_style_id : R.id.txt_font_id);
        click(toolId);
        assertEquals(progress, ((SeekBar) editor.findViewById(seekId)).getProgress());
    }

    @Test
    public void addPutsTheTypedTextOnTheCanvasSelected() {
        int before = canvas.stickers.size();
        TextDrawable text = addText("Hello");
        assertEquals(before + 1, canvas.stickers.size());
        assertEquals("Hello", text.text);
        assertSame(text, canvas.handlingSticker);
        assertEquals("Text Sticker", prefs().getString("CURRENT_STICKER", null));
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("Tag_Text_Input_Dialog"));
    }

    @Test
    public void emptyInputWarnsAndCancelAddsNothing() {
        int before = canvas.stickers.size();
        click(R.id.txt_add_id);
        inputDialog().findViewById(R.id.txt_add_id).performClick();
        AppDriver.settle();
        assertEquals("Please input something.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, canvas.stickers.size());
        typeAndPress("Not wanted", R.id.txt_cancel_id);
        assertEquals(before, canvas.stickers.size());
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("Tag_Text_Input_Dialog"));
    }

    @Test
    public void doubleTapEditsTheTextUndoably() {
        TextDrawable text = addText("Hello");
        // Drawing sizes the text, so the finger can hit it.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] centre = {text.getWidth() / 2f, text.getHeight() / 2f};
        text.transform.mapPoints(centre);
        for (int tap = 0; tap < 2; tap++) {
            touch(canvas, MotionEvent.ACTION_DOWN, centre[0] * canvas.scale, centre[1] * canvas.scale);
            touch(canvas, MotionEvent.ACTION_UP, centre[0] * canvas.scale, centre[1] * canvas.scale);
        }
        AppDriver.settle();
        assertEquals("Hello", ((EditText) inputDialog().findViewById(R.id.edit_text_picker)).getText().toString());
        int stickers = canvas.stickers.size();
        typeAndPress("World", R.id.txt_add_id);
        assertEquals("World", text.text);
        assertEquals(stickers, canvas.stickers.size());
        click(R.id.img_editor_undo_id);
        assertEquals("Hello", text.text);
    }

    @Test
    public void aTappedQuoteBecomesATextSticker() throws Exception {
        click(R.id.txt_quotes_id);
        DialogFragment quotes = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("quotes");
        RecyclerView list = quotes.getDialog().findViewById(R.id.recyclerView_quotes_id);
        assertTrue(list.getAdapter().getItemCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.txt_quotes_item);
        String quote = first.getText().toString();
        String json;
        try (InputStream in = editor.getAssets().open("quotes.json"); Scanner all = new Scanner(in, "UTF-8")) {
            json = all.useDelimiter("\\A").next();
        }
        assertTrue("read from quotes.json", json.contains(quote.replace("\"", "\\\"")));
        int before = canvas.stickers.size();
        first.performClick();
        AppDriver.settle();
        assertEquals(before + 1, canvas.stickers.size());
        TextDrawable sticker = (TextDrawable) canvas.stickers.get(before);
        assertEquals(quote, sticker.text);
        assertSame(sticker, canvas.handlingSticker);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("quotes"));
    }

    @Test
    public void aTappedFontSetsTheTypeface() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_font_id);
        AppDriver.settle();
        RecyclerView fonts = editor.findViewById(R.id.recycler_font_item);
        assertEquals(3, fonts.getAdapter().getItemCount());
        Typeface before = text.textPaint.getTypeface();
        int steps = steps();
        fonts.getChildAt(1).findViewById(R.id.txt_font_item).performClick();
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
        assertEquals(80, prefs().getInt("_CurrentTextSize", -1));
        assertReopensAt(R.id.txt_size_id, R.id.seek_text_size_id, 80);
    }

    @Test
    public void opacitySlider() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_opacity_id);
        slide(R.id.seek_bar_opacity, 50, () -> text.textPaint.getAlpha());
        assertEquals(50 * 255 / 100, prefs().getInt("_CurrentTextOpacity", -1));
        assertReopensAt(R.id.txt_opacity_id, R.id.seek_bar_opacity, 50);
    }

    @Test
    public void spacingSliders() {
        TextDrawable text = addText("Hello");
        click(R.id.txt_spacing_id);
        slide(R.id.seek_bar_letter_spacing, 30, () -> text.textPaint.getLetterSpacing());
        slide(R.id.seek_bar_line_spacing, 40, () -> text.lineSpacingMultiplier);
        slide(R.id.seek_bar_word_spacing, 50, () -> text.textPaint.getWordSpacing());
        assertEquals(30, prefs().getInt("_CurrentTextLetterSpacing", -1));
        assertEquals(40, prefs().getInt("_CurrentTextLineSpacing", -1));
        assertEquals(50, prefs().getInt("_CurrentTextWordSpacing", -1));
        assertReopensAt(R.id.txt_spacing_id, R.id.seek_bar_letter_spacing, 30);
        assertEquals(40, ((SeekBar) editor.findViewById(R.id.seek_bar_line_spacing)).getProgress());
        assertEquals(50, ((SeekBar) editor.findViewById(R.id.seek_bar_word_spacing)).getProgress());
    }
}
