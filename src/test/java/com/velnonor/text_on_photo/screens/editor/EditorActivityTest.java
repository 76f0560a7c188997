/*
 * Opens the editor as the app does via `AppDriver.openEditor` and drives it as a user would.
 * Clicks go to its panels, layer card and undo/redo buttons, and synthetic `MotionEvent`s are
 * dispatched straight to the canvas. The tests then check the canvas's own state: its sticker
 * list, the selected sticker, its action history and each sticker's transform matrix. Every test
 * must call `open` first, because that sets the shared `editor` and `canvas` fields the helpers
 * read. Helpers wait with `AppDriver.settle` after each step whose effect is posted, and `tap`
 * spaces taps 500 ms apart so that only the double-tap test produces a double tap.
 */
package com.velnonor.text_on_photo.screens.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.attrs.AndroidUtils;
import app.ornament.di.OrnamentDetailsFragment;
import app.textpicker.ExitDialog;
import app.textpicker.LoadingDialog;
import app.ui.drawable.DrawableItem;
import app.ui.drawable.TextDrawable;
import app.ui.drawable.TransformableDrawable;
import app.ui.edit.EditAction;
import app.ui.text.di.TextDetailsFragment;
import app.lib.sticker.ui.touch.TapTimer;

import com.velnonor.libraries.sticker.features.CanvasView;
import com.velnonor.text_on_photo.AppDriver;
import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.screens.save.SaveActivity;
import com.velnonor.text_on_photo.view.LayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor screen, reached from the main screen as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /**
     * Set by `open`; null until then, so every helper needs `open` to have run.
     */
    private EditorActivity editor;
    private CanvasView canvas;

    /**
     * Must be the first call in each test.
     */
    private void open() throws Exception {
        // The double-tap timer is static and outlives a test; Robolectric's clock restarts with each.
        TapTimer.lastClickTime = 0;
        editor = AppDriver.openEditor();
        canvas = view(R.id.view_editor_canvas_id);
    }

    /** Text panel → Add → text input dialog → Add, as the user adds a text sticker. */
    private TextDrawable addText(String text) {
        // Opens the text panel only when no panel frame is showing; after a text is added the
        // panel is already open, so this step is skipped.
        if (view(R.id.editor_frame).getVisibility() != View.VISIBLE) {
            view(R.id.counter_text).performClick();
            AppDriver.settle();
        }
        // `requireView` needs the text panel to be shown, which the step above ensures.
        editor.textDetailsFragment.requireView().findViewById(R.id.txt_add_id).performClick();
        AppDriver.settle();
        // Looked up by the fragment tag the editor shows it under; see `dialog`.
        Dialog input = dialog("Tag_Text_Input_Dialog");
        ((EditText) input.findViewById(R.id.edit_text_picker)).setText(text);
        input.findViewById(R.id.txt_add_id).performClick();
        AppDriver.settle();
        // The newly added sticker is expected at the end of `stickers`, which is the front of the
        // canvas, as the layer test shows.
        return (TextDrawable) canvas.stickers.get(canvas.stickers.size() - 1);
    }

    /**
     * Null unless the fragment exists, has a dialog and that dialog is showing, so a dismissed
     * dialog reads as absent.
     */
    private Dialog dialog(String tag) {
        DialogFragment fragment = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : fragment.getDialog();
    }

    /**
     * Null whenever the frame is hidden, even if a fragment is still attached there, so "no panel"
     * means none on screen.
     */
    private Fragment panel() {
        return view(R.id.editor_frame).getVisibility() == View.VISIBLE
                ? editor.getSupportFragmentManager().findFragmentById(R.id.editor_frame) : null;
    }

    private void touch(int action, float x, float y) {
        // A single pointer, with its down time and event time both now and meta state 0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        // Dispatched to the canvas directly, so the activity's own touch handling is bypassed.
        canvas.dispatchTouchEvent(event);
        event.recycle();
    }

    private void touchTwoPointers(int action, float x0, float y0, float x1, float y1) {
        // The pointer ids are 0 (the default) and 1, so the canvas can tell the two fingers apart
        // by id.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // The arguments after the coordinates are buttonState 0, metaState 0, x/y precision 1,
        // deviceId 0, edgeFlags 0, source 0 and flags 0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 2,
                props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A single tap: well apart from any earlier one, so it is no double tap. */
    private void tap(PointF at) {
        // Puts 500 ms of uptime between this DOWN and any earlier touch, so the double-tap timer
        // does not pair them.
        SystemClock.sleep(500);
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
        AppDriver.settle();
    }

    /** The editor's views by their layout ids. */
    private <V extends View> V view(int id) {
        return editor.findViewById(id);
    }

    private int card() {
        return view(R.id.card_editor_layer_layout_id).getVisibility();
    }

    /** Where the sticker now shows: the canvas draws a frame first, as the screen would. */
    private PointF center(TransformableDrawable sticker) {
        // Draws into a throwaway bitmap so the canvas brings `sticker.transform` up to date for
        // the current layout. The sticker's local centre is then mapped through that matrix: a 200
        // × 80 sticker translated by (100, 50) with no scale or rotation maps to (200, 90).
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] point = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.transform.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    private static float[] values(TransformableDrawable sticker) {
        float[] values = new float[9];
        // The nine values are the 3 × 3 matrix in row-major order, indexed by `Matrix.MSCALE_X`,
        // `Matrix.MSKEW_Y` and the rest.
        sticker.transform.getValues(values);
        return values;
    }

    private static int icon(ImageView view) {
        // Robolectric records the resource id a drawable was created from, so a test can tell
        // which icon a button shows.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The rows of the layer card, top row first. */
    private List<LayerView> layerRows() {
        // Settles first so the card's rows reflect the last click.
        AppDriver.settle();
        List<LayerView> rows = AppDriver.findAll(view(R.id.editor_layer_view), LayerView.class);
        // Child order in the card need not match on-screen order, so rows are sorted by their top
        // edge.
        rows.sort((a, b) -> Integer.compare(a.getTop(), b.getTop()));
        return rows;
    }

    private LayerView row(TransformableDrawable sticker) {
        for (LayerView row : layerRows()) {
            // Rows are matched by preview text against the sticker's text, so this works only for
            // text stickers. With duplicate texts, the topmost row is taken.
            if (row.previewText.getText().toString().equals(((TextDrawable) sticker).text)) return row;
        }
        throw new AssertionError("no layer row for " + ((TextDrawable) sticker).text);
    }

    @Test
    public void opensWithTheChosenImageAsCanvasBackgroundSizedFromTheExtras() throws Exception {
        // This test adds no stickers, so the canvas, the background and the closed layer card are
        // all seen as the editor first shows them.
        open();
        Intent intent = editor.getIntent();
        int width = intent.getIntExtra("width", 0);
        int height = intent.getIntExtra("height", 0);
        assertTrue(width > 0 && height > 0);
        assertEquals(width, canvas.dynamicWidth);
        assertEquals(height, canvas.dynamicHeight);
        // The extra height comes from the `len` extra plus 250 before conversion; with `len`
        // absent it is `toPixels(editor, 250f)`.
        assertEquals(AndroidUtils.toPixels(editor, intent.getFloatExtra("len", 0f) + 250f), canvas.extraHeight, 0.01f);
        // The canvas keeps the image's proportions.
        assertEquals((float) width / height, (float) canvas.getWidth() / canvas.getHeight(), 0.02f);

        // The background is the chosen image itself, decoded from the uri the main screen handed over.
        Bitmap background = ((BitmapDrawable) canvas.getBackground()).getBitmap();
        // The `crop` extra is a file uri; the comparison is of dimensions only, not pixels.
        Bitmap chosen = BitmapFactory.decodeFile(((Uri) intent.getParcelableExtra("crop")).getPath());
        assertEquals(chosen.getWidth(), background.getWidth());
        assertEquals(chosen.getHeight(), background.getHeight());

        assertEquals(View.GONE, card());
        assertTrue(canvas.stickers.isEmpty());
    }

    @Test
    public void tapOnAStickerOpensItsPanelTapOnEmptyCanvasClosesItDoubleTapEditsTheText() throws Exception {
        open();
        TextDrawable text = addText("Hello");
        // Adding a text selects it and opens the text panel at once.
        assertSame(text, canvas.handlingSticker);
        assertSame(editor.textDetailsFragment, panel());

        // A point two pixels from the top-left corner is taken to lie outside every sticker.
        tap(new PointF(2f, 2f));
        assertNull(canvas.handlingSticker);
        assertNull(panel());
        assertEquals(View.VISIBLE, view(R.id.layout_editor_bottom_id).getVisibility());

        tap(center(text));
        assertSame(text, canvas.handlingSticker);
        assertSame(editor.textDetailsFragment, panel());
        assertNull("a single tap opens no text input", dialog("Tag_Text_Input_Dialog"));

        // Double tap on the text: the input opens with its text; the new text replaces it.
        SystemClock.sleep(500);
        PointF at = center(text);
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
        AppDriver.settle();
        Dialog input = dialog("Tag_Text_Input_Dialog");
        assertNotNull(input);
        EditText field = input.findViewById(R.id.edit_text_picker);
        assertEquals("Hello", field.getText().toString());
        field.setText("World");
        input.findViewById(R.id.txt_add_id).performClick();
        AppDriver.settle();
        // The same drawable now carries the new text, so the edit changes the sticker in place.
        assertEquals("World", text.text);

        // A graphic sticker, as the sticker grid hands its asset path to the editor.
        editor.onStickerSelected("file:///android_asset/stickers/Hearts/heart_1.png");
        AppDriver.settle();
        // Index 1, because the text sticker added above is index 0.
        TransformableDrawable graphic = canvas.stickers.get(1);
        assertTrue(graphic instanceof DrawableItem);
        // Deselecting first makes the next tap a fresh selection of the graphic rather than a tap
        // on an already selected sticker.
        tap(new PointF(2f, 2f));
        tap(center(graphic));
        assertSame(graphic, canvas.handlingSticker);
        assertTrue(panel() instanceof OrnamentDetailsFragment);
        tap(new PointF(2f, 2f));
        assertNull(panel());
    }

    @Test
    public void dragPinchZoomAndRotateASticker() throws Exception {
        open();
        TextDrawable text = addText("Hello");
        // Deselects the new text so the drag starts on a sticker that is not selected, which
        // checks that the touch selects it.
        tap(new PointF(2f, 2f));
        PointF start = center(text);
        // The drag is expected to dim the sticker only while it lasts; this is the opacity each
        // check compares against.
        int alpha = text.textPaint.getAlpha();

        // One finger drags: the sticker follows, and is selected by the touch.
        touch(MotionEvent.ACTION_DOWN, start.x, start.y);
        touch(MotionEvent.ACTION_MOVE, start.x + 40f, start.y + 30f);
        touch(MotionEvent.ACTION_UP, start.x + 40f, start.y + 30f);
        assertSame(text, canvas.handlingSticker);
        PointF moved = center(text);
        // The centre follows the finger by the full (40, 30), within half a pixel.
        assertEquals(start.x + 40f, moved.x, 0.5f);
        assertEquals(start.y + 30f, moved.y, 0.5f);
        assertEquals("the sticker is no longer dimmed", alpha, text.textPaint.getAlpha());

        // Two fingers 40 apart, then 60 apart and turned by a quarter: 1.5 times and 90 degrees.
        float x = moved.x;
        float y = moved.y;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // `ACTION_POINTER_DOWN` with index 1 shifted in marks the second finger, at (x + 40, y),
        // as the one going down.
        touchTwoPointers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 40f, y);
        touchTwoPointers(MotionEvent.ACTION_MOVE, x, y, x, y + 60f);
        touchTwoPointers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x, y + 60f);
        touch(MotionEvent.ACTION_UP, x, y);
        float[] matrix = values(text);
        // The fingers' vector goes from (40, 0) to (0, 60): its length gives scale 60 / 40 = 1.5
        // and its angle turns by 90°. For a matrix s·rotation(θ), hypot(MSCALE_X, MSKEW_Y) = s and
        // atan2(MSKEW_Y, MSCALE_X) = θ. This holds when the sticker had scale 1 and no rotation
        // before the pinch.
        assertEquals(1.5f, (float) Math.hypot(matrix[Matrix.MSCALE_X], matrix[Matrix.MSKEW_Y]), 0.01f);
        assertEquals(90f, (float) Math.toDegrees(Math.atan2(matrix[Matrix.MSKEW_Y], matrix[Matrix.MSCALE_X])), 0.5f);
        assertEquals("the sticker is no longer dimmed", alpha, text.textPaint.getAlpha());
        // Both gestures are in the history.
        assertEquals(EditAction.TRANSFORM_ROTATION_SCALE, last(canvas).getTags());
        // The three entries are the added text, the drag and the pinch.
        assertEquals(3, canvas.actionHistory.undoStack.size());

        // A plain tap moves nothing and records nothing.
        tap(center(text));
        assertEquals(3, canvas.actionHistory.undoStack.size());

        // A drag that the system cancels ends as a release does: the sticker is no longer dimmed,
        // and the next drag keeps its own opacity.
        PointF here = center(text);
        touch(MotionEvent.ACTION_DOWN, here.x, here.y);
        touch(MotionEvent.ACTION_MOVE, here.x + 20f, here.y);
        touch(MotionEvent.ACTION_CANCEL, here.x + 20f, here.y);
        assertEquals("the sticker is no longer dimmed", alpha, text.textPaint.getAlpha());
        here = center(text);
        touch(MotionEvent.ACTION_DOWN, here.x, here.y);
        touch(MotionEvent.ACTION_MOVE, here.x + 20f, here.y);
        touch(MotionEvent.ACTION_UP, here.x + 20f, here.y);
        assertEquals("the sticker is no longer dimmed", alpha, text.textPaint.getAlpha());
    }

    private static sticker.history.HistoryAction last(CanvasView canvas) {
        // The undo stack is kept as a list whose last element is the newest action.
        return canvas.actionHistory.undoStack.get(canvas.actionHistory.undoStack.size() - 1);
    }

    @Test
    public void layerButtonShowsTheCardDeleteHidesAndRestoresUpDownReorder() throws Exception {
        open();
        // With no stickers the layer button leaves the card shut.
        view(R.id.img_editor_layer_id).performClick();
        assertEquals(View.GONE, card());

        TextDrawable one = addText("One");
        TextDrawable two = addText("Two");
        assertEquals(R.drawable.ic_layers_white, icon(view(R.id.img_editor_layer_id)));
        view(R.id.img_editor_layer_id).performClick();
        assertEquals(View.VISIBLE, card());
        assertEquals(2, layerRows().size());
        // The front sticker heads the list.
        assertEquals("Two", layerRows().get(0).previewText.getText().toString());
        view(R.id.img_editor_layer_id).performClick();
        assertEquals(View.GONE, card());
        view(R.id.img_editor_layer_id).performClick();
        assertEquals(View.VISIBLE, card());

        // Up brings "One" to the front; down sends it back; at either end nothing moves.
        row(one).upButton.performClick();
        assertEquals(Arrays.asList(two, one), canvas.stickers);
        assertEquals("One", layerRows().get(0).previewText.getText().toString());
        row(one).upButton.performClick();
        assertEquals(Arrays.asList(two, one), canvas.stickers);
        row(one).downButton.performClick();
        assertEquals(Arrays.asList(one, two), canvas.stickers);
        row(one).downButton.performClick();
        assertEquals(Arrays.asList(one, two), canvas.stickers);

        // Delete hides the sticker and drops its row; a second tap on it brings it back.
        View delete = row(one).deleteButton;
        // Delete only marks the sticker `dirty` and keeps it in `stickers`, so the same row button
        // can bring it back.
        delete.performClick();
        assertTrue(one.dirty);
        assertFalse(two.dirty);
        delete.performClick();
        assertFalse(one.dirty);
        assertEquals(2, layerRows().size());
        // A fresh lookup is needed because the row for "One" was rebuilt when it came back.
        row(one).deleteButton.performClick();
        assertEquals(1, layerRows().size());
        assertEquals("Two", layerRows().get(0).previewText.getText().toString());

        // Deleting the last one shuts the card.
        row(two).deleteButton.performClick();
        assertTrue(two.dirty);
        assertEquals(View.GONE, card());
        assertEquals(R.drawable.ic_layers, icon(view(R.id.img_editor_layer_id)));
    }

    @Test
    public void undoAndRedoTakeBackAndRedoEachRecordedEdit() throws Exception {
        open();
        TextDrawable one = addText("One");
        TextDrawable two = addText("Two");
        assertEquals(R.drawable.ic_undo, icon(view(R.id.img_editor_undo_id)));
        // The matrix before the drag, which the move undo must restore exactly.
        float[] placed = values(two);

        // A move.
        PointF at = center(two);
        // Keeps this touch from pairing with the earlier taps into a double tap.
        SystemClock.sleep(500);
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_MOVE, at.x + 30f, at.y + 20f);
        touch(MotionEvent.ACTION_UP, at.x + 30f, at.y + 20f);
        float[] dragged = values(two);
        // A text size and a text colour, as the text panel's tools send them.
        float size50 = two.textPaint.getTextSize();
        int colour = two.shadowPaint.getColor();
        // Sets the value and then records the change from 50 to 80; the undo count below shows the
        // two calls together form one history step.
        editor.putValue("TEXT_SIZE", 80f);
        editor.applyOptions(EditAction.TEXT_SIZE, new ArrayList<>(Arrays.asList(50f, 50f)), new ArrayList<>(Arrays.asList(80f, 80f)));
        float size80 = two.textPaint.getTextSize();
        assertNotEquals(size50, size80, 0.1f);
        // A colour change is one history step, undone by checking `shadowPaint`'s colour.
        editor.putValue("TEXT_COLOR", Color.RED);
        // A reorder and a delete, from the layer card.
        view(R.id.img_editor_layer_id).performClick();
        row(one).upButton.performClick();
        row(one).deleteButton.performClick();
        assertEquals(Arrays.asList(two, one), canvas.stickers);
        assertTrue(one.dirty);

        View undo = view(R.id.img_editor_undo_id);
        // Seven steps were recorded: add One, add Two, move, size, colour, reorder, delete. Undo
        // takes them back newest first.
        undo.performClick();
        assertFalse("delete undone", one.dirty);
        assertEquals(R.drawable.ic_redo, icon(view(R.id.img_editor_redo_id)));
        undo.performClick();
        assertEquals("reorder undone", Arrays.asList(one, two), canvas.stickers);
        undo.performClick();
        assertEquals("colour undone", colour, two.shadowPaint.getColor());
        undo.performClick();
        assertEquals("size undone", size50, two.textPaint.getTextSize(), 0.01f);
        // Undoing the size restores the shadow paint's size as well as the text paint's.
        assertEquals(size50, two.shadowPaint.getTextSize(), 0.01f);
        undo.performClick();
        assertArrayEquals("move undone", placed, values(two), 0.01f);
        undo.performClick();
        // Undoing an add hides the sticker through `dirty` instead of removing it from `stickers`.
        assertTrue("adding undone", two.dirty);
        undo.performClick();
        assertTrue(one.dirty);
        // With nothing left to undo the icon turns grey, and one more undo changes nothing.
        assertEquals(R.drawable.ic_undo_grey, icon(view(R.id.img_editor_undo_id)));
        undo.performClick();
        assertTrue(one.dirty);

        View redo = view(R.id.img_editor_redo_id);
        // Redo replays the same seven steps oldest first, and the undo icon becomes active again
        // after the first one.
        redo.performClick();
        assertFalse(one.dirty);
        assertEquals(R.drawable.ic_undo, icon(view(R.id.img_editor_undo_id)));
        redo.performClick();
        assertFalse(two.dirty);
        redo.performClick();
        assertArrayEquals("move redone", dragged, values(two), 0.01f);
        redo.performClick();
        assertEquals("size redone", size80, two.textPaint.getTextSize(), 0.01f);
        redo.performClick();
        assertEquals("colour redone", Color.RED, two.shadowPaint.getColor());
        redo.performClick();
        assertEquals("reorder redone", Arrays.asList(two, one), canvas.stickers);
        // `ic_redo` stays active while one step is still left to redo; it turns grey only after
        // the last.
        assertEquals(R.drawable.ic_redo, icon(view(R.id.img_editor_redo_id)));
        redo.performClick();
        assertTrue("delete redone", one.dirty);
        assertEquals(R.drawable.ic_redo_grey, icon(view(R.id.img_editor_redo_id)));
        redo.performClick();
        assertTrue(one.dirty);

        // An undo, then a new edit: the new edit ends the redo branch.
        undo.performClick();
        assertFalse(one.dirty);
        row(two).deleteButton.performClick();
        assertTrue(canvas.actionHistory.redoStack.isEmpty());
        undo.performClick();
        assertFalse(two.dirty);
        // The second undo takes back the reorder, since the delete of "One" had already been
        // undone and left the stack.
        undo.performClick();
        assertEquals("the undone delete is not undone twice", Arrays.asList(one, two), canvas.stickers);
        assertFalse(one.dirty);
    }

    @Test
    public void toolbarBackAndBackKeyAskBeforeLeaving() throws Exception {
        open();
        // The first visible `ImageButton` in the toolbar is taken to be its navigation button.
        AppDriver.findAll(view(R.id.toolbar), ImageButton.class).get(0).performClick();
        AppDriver.settle();
        Dialog exit = dialog("Exit_Dialog");
        assertNotNull(exit);
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("Exit_Dialog") instanceof ExitDialog);
        exit.findViewById(R.id.txt_cancel_id).performClick();
        AppDriver.settle();
        assertNull(dialog("Exit_Dialog"));
        assertFalse(editor.isFinishing());

        // DOWN and UP make a full back press; the editor asks first instead of finishing.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.settle();
        assertFalse(editor.isFinishing());
        exit = dialog("Exit_Dialog");
        assertNotNull(exit);
        exit.findViewById(R.id.txt_okay_id).performClick();
        AppDriver.settle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesTheCanvasToAPngInTheCacheAndOpensTheSaveScreen() throws Exception {
        open();
        addText("Saved");
        // Saving runs on this click, since the file is checked with no settle in between.
        view(R.id.icon_view).performClick();
        String path = editor.defaultSharedPref.getImagePath();
        assertNotNull(path);
        File file = new File(path);
        assertEquals(new File(editor.getCacheDir(), "Pictures"), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        // A PNG of the canvas's size (signature, then IHDR width and height).
        ByteBuffer png = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
        // `ByteBuffer` reads big-endian by default, as PNG stores numbers. The 8-byte signature, a
        // 4-byte chunk length and the 4-byte chunk type put the width at offset 16 and the height
        // at 20.
        assertEquals(0x89504E47, png.getInt(0));
        assertEquals(canvas.getWidth(), png.getInt(16));
        assertEquals(canvas.getHeight(), png.getInt(20));
        // The selection border is not part of the picture, and stays on the canvas.
        assertFalse(canvas.exporting);
        // The selected sticker stays selected after the export.
        assertNotNull(canvas.handlingSticker);

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loadingDialogShowsWhileTheBackgroundPanelDecodesAGalleryPhoto() throws Exception {
        open();
        // Opens the background panel, whose gallery button asks for a photo with `ACTION_PICK` for
        // a result.
        view(R.id.title_text).performClick();
        AppDriver.settle();
        editor.backgroundDetailsFragment.requireView().findViewById(R.id.txt_backgroundGallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancelled pick: the dialog is not left behind.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        AppDriver.settle();
        assertNull(loading());

        editor.backgroundDetailsFragment.requireView().findViewById(R.id.txt_backgroundGallery).performClick();
        pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        File photo = new File(editor.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Runs the pending fragment transaction at once, so the loading dialog is showing while
        // the decode has not yet finished.
        editor.getSupportFragmentManager().executePendingTransactions();
        assertNotNull("shown while the photo decodes", loading());
        // The settle lets the decode finish and the dialog close.
        AppDriver.settle();
        assertNull("gone once it is decoded", loading());
    }

    private Dialog loading() {
        // Only the first `LoadingDialog` fragment found decides the answer; null if none is
        // attached or its dialog is not showing.
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoadingDialog) {
                Dialog dialog = ((LoadingDialog) fragment).getDialog();
                return dialog != null && dialog.isShowing() ? dialog : null;
            }
        }
        return null;
    }
}
