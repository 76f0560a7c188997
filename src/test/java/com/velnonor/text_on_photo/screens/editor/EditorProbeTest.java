package com.velnonor.text_on_photo.screens.editor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.velnonor.libraries.sticker.features.CanvasView;
import com.velnonor.text_on_photo.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorProbeTest {
    @Test
    public void probe() throws Exception {
        EditorActivity a = AppDriver.openEditor();
        Bundle b = a.getIntent().getExtras();
        System.out.println("PROBE extras " + b.get("crop") + " w=" + b.get("width") + " h=" + b.get("height") + " len=" + b.get("len"));
        CanvasView c = a.binding.viewEditorCanvasId;
        System.out.println("PROBE canvas dyn " + c.dynamicWidth + "x" + c.dynamicHeight + " extra=" + c.extraHeight + " size " + c.getWidth() + "x" + c.getHeight());
        Drawable bg = c.getBackground();
        System.out.println("PROBE bg " + bg);
        if (bg instanceof BitmapDrawable) System.out.println("PROBE bmp " + ((BitmapDrawable) bg).getBitmap().getWidth() + "x" + ((BitmapDrawable) bg).getBitmap().getHeight());
        System.out.println("PROBE adapter " + a.binding.editorLayerView.getAdapter() + " " + a.layerAdapter);
    }
}
