/*
 * Replaces Robolectric's measure of a run's advance on API 35 and up, so a test that names this
 * shadow sees every character add 1.3 pixels. Each layout line then has a fractional width.
 */
package app.ui.text;

import android.graphics.Paint;
import android.graphics.RectF;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/**
 * Stands in for a device's text shaping: under Robolectric's default (legacy) graphics every character
 * advances exactly 1 pixel, so no line of text is ever a fraction wide. Here each advances 1.3, as
 * real glyphs with letter spacing do, and a layout's line widths get fractions.
 */
@Implements(Paint.class)
public class FractionalAdvanceShadow extends ShadowPaint {

    @Implementation(minSdk = 35)
    protected static float nGetRunCharacterAdvance(long paintPtr, char[] text, int start, int end, int contextStart,
            int contextEnd, boolean isRtl, int offset, float[] advances, int advancesIndex, RectF drawBounds,
            @ClassName("android.graphics.Paint$RunInfo") Object runInfo) {
        // The advance from start up to offset grows linearly. For example, start 0 and offset 2
        // give 2 × 1.3 = 2.6.
        return (offset - start) * 1.3f;
    }
}
