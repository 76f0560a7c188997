package com.velnonor.libraries.sticker.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.lib.sticker.ui.listener.OnStickerOperationListener;
import app.lib.sticker.ui.touch.TapTimer;
import app.ui.drawable.TextDrawable;
import app.ui.drawable.TransformableDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

// A plain Application: the canvas needs no part of the app's start chain.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CanvasViewTest {

    /** Records what the canvas reports, in order. */
    static final class Recorder implements OnStickerOperationListener {
        final List<Object> events = new ArrayList<>();

        @Override
        public void onStickerSelected(TransformableDrawable sticker) {
            events.add(sticker);
        }

        @Override
        public void onNothingSelected() {
            events.add("nothing");
        }

        @Override
        public void onStickerClicked(TransformableDrawable sticker) {
            events.add("clicked");
        }
    }

    /** A 1000 x 1000 canvas inside a parent, laid out, with a listener. */
    static CanvasView newCanvas(OnStickerOperationListener listener) {
        Context context = RuntimeEnvironment.getApplication();
        CanvasView view = new CanvasView(context, null);
        view.setDynamicWidth(1000);
        view.setDynamicHeight(1000);
        new FrameLayout(context).addView(view);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 1000, 1000);
        view.setOnStickerOperationListener(listener);
        return view;
    }

    static ShadowLegacyCanvas draw(CanvasView view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return (ShadowLegacyCanvas) shadowOf(canvas);
    }

    static void touch(CanvasView view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0L, 0L, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    static PointF center(TransformableDrawable sticker) {
        float[] point = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.transform.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    @Test
    public void textStickerIsDrawnSelectedByATapAndDeselectedByATapOnEmptyCanvas() {
        // The last tap's time is static and outlives earlier tests, whose clocks restart.
        TapTimer.lastClickTime = 0;
        Recorder recorder = new Recorder();
        CanvasView view = newCanvas(recorder);
        TextDrawable sticker = new TextDrawable(view.getContext());
        sticker.setText("Hello");
        view.addSticker(sticker);

        ShadowLegacyCanvas drawn = draw(view);
        assertTrue(drawn.getTextHistoryCount() > 0);
        assertEquals("Hello", drawn.getDrawnTextEvent(0).text);
        assertTrue(sticker.getWidth() > 0 && sticker.getHeight() > 0);

        // Well past any earlier tap, so this one is a single tap.
        SystemClock.sleep(1000);
        PointF middle = center(sticker);
        touch(view, MotionEvent.ACTION_DOWN, middle.x, middle.y);
        touch(view, MotionEvent.ACTION_UP, middle.x, middle.y);
        assertSame(sticker, view.handlingSticker);
        assertSame(sticker, recorder.events.get(0));
        // The selected sticker gets its dashed border.
        assertTrue(draw(view).getLinePaintHistoryCount() > 0);

        touch(view, MotionEvent.ACTION_DOWN, 2f, 998f);
        touch(view, MotionEvent.ACTION_UP, 2f, 998f);
        assertNull(view.handlingSticker);
        assertEquals("nothing", recorder.events.get(1));
        assertEquals(2, recorder.events.size());
        assertEquals(0, draw(view).getLinePaintHistoryCount());
    }
}
