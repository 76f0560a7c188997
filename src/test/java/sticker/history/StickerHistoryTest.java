package sticker.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.drawable.TextDrawable;
import app.ui.edit.EditAction;

import com.velnonor.libraries.sticker.features.CanvasView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application: the canvas needs no part of the app's start chain.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerHistoryTest {

    private static void touch(CanvasView view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0L, 0L, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private static float[] valuesOf(TextDrawable sticker) {
        float[] values = new float[9];
        sticker.transform.getValues(values);
        return values;
    }

    @Test
    public void aDragIsUndoneAndRedone() {
        Context context = RuntimeEnvironment.getApplication();
        CanvasView view = new CanvasView(context, null);
        view.setDynamicWidth(1000);
        view.setDynamicHeight(1000);
        new FrameLayout(context).addView(view);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 1000, 1000);
        TextDrawable sticker = new TextDrawable(context);
        sticker.setText("Drag me");
        view.addSticker(sticker);
        // Drawing sizes the text, so the sticker can be hit.
        view.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));

        float[] before = valuesOf(sticker);
        float x = before[2] + 5f;
        float y = before[5] + 5f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 100f, y + 50f);
        touch(view, MotionEvent.ACTION_UP, x + 100f, y + 50f);
        float[] after = valuesOf(sticker);
        assertEquals(before[2] + 100f, after[2], 0.01f);
        assertEquals(before[5] + 50f, after[5], 0.01f);

        StickerHistory history = view.actionHistory;
        HistoryAction entry = history.undoStack.get(history.undoStack.size() - 1);
        assertEquals(EditAction.TRANSFORM_ROTATION_SCALE, entry.getTags());

        history.applyAction(entry, EditAction.UNDO);
        assertArrayEquals(before, valuesOf(sticker), 0.01f);
        history.applyAction(entry, EditAction.REDO);
        assertArrayEquals(after, valuesOf(sticker), 0.01f);
    }
}
