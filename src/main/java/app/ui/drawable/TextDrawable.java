/*
 * Renders editable text as a transformable layer. draw lays the text out with DynamicLayout, sizes
 * the layer from the widest line and the layout height, then paints under the transform matrix:
 * the background shape, an optional rounded fill, the text, and an optional second layout using
 * shadowPaint. measure() lays the text out at full screen width, and draw rebuilds the layout at
 * that rounded-up width, so lines break only where the screen-width layout breaks. Every draw
 * rebuilds its layouts from the current fields, so setters take effect on the next draw.
 */
package app.ui.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;

import app.attrs.AndroidUtils;

import kotlin.Pair;

public final class TextDrawable extends TransformableDrawable {
    public boolean flipped;
    /**
     * Size from the most recent draw. getWidth and getHeight return these truncated to int, so
     * both are 0 until draw has run once.
     */
    public float textWidth;
    public float textHeight;
    public DynamicLayout drawLayout;
    public DynamicLayout shadowLayout;
    public DynamicLayout measureLayout;
    /**
     * A value of 1 turns on the second pass with shadowPaint in draw. setStroke sets it, and
     * nothing in this class sets it back.
     */
    public int hasShadow;
    /**
     * A value of 1 makes draw fill a rounded rectangle with backgroundPaint behind the text. Set
     * by setBackgroundColor.
     */
    public int hasBackground;
    public float shadowDx;
    public float shadowRadius;
    public float extraSpace;
    public final Context context;
    public String text;
    public Layout.Alignment alignment;
    public int color;
    public float lineSpacingMultiplier;
    public float lineSpacingExtra;
    public Drawable backgroundDrawable;
    public Rect bounds;
    public RectF boundsF;
    public TextPaint textPaint;
    public TextPaint shadowPaint;
    public TextPaint backgroundPaint;

    @Override
    public void draw(Canvas canvas) {
        // The width comes from measure(), the widest line of a screen-width layout rounded up. For
        // example, lines of 312.4 and 180 px give 313.
        DynamicLayout layout = this.buildLayout(this.measure().getFirst(), this.textPaint);
        this.drawLayout = layout;
        this.textHeight = (float) layout.getHeight();
        this.textWidth = 0.0F;

        // Width is the widest line of the layout
        for (int line = 0, lineCount = layout.getLineCount(); line < lineCount; ++line) {
            float lineWidth = layout.getLineWidth(line);
            this.textWidth = Math.max(this.textWidth, lineWidth);
        }

        Log.d("_abc", new StringBuilder().append("draw: width =  ").append(this.textWidth)
                .append(" && height = ").append(this.textHeight).toString());
        // Both rectangles use the truncated size, so 312.4 x 118.0 becomes 312 x 118 even in
        // boundsF.
        this.bounds.set(0, 0, (int) this.textWidth, (int) this.textHeight);
        this.boundsF.set(0.0F, 0.0F, (int) this.textWidth, (int) this.textHeight);
        Matrix mtx = this.transform;
        // Each save and restoreToCount pair limits the transform to one pass, so it does not pile
        // up on the canvas across passes.
        int state = canvas.save();
        canvas.concat(mtx);

        try {
            // Stretched to the text bounds, so the 200x50 dp intrinsic size set in the constructor
            // plays no part in this pass.
            this.backgroundDrawable.setBounds(this.bounds);
            this.backgroundDrawable.draw(canvas);
        } finally {
            canvas.restoreToCount(state);
        }

        Matrix textMatrix = this.transform;
        state = canvas.save();
        canvas.concat(textMatrix);

        try {
            if (this.hasBackground == 1) {
                // 10 px corner radius on both axes. It is drawn before layout.draw so the fill
                // sits behind the text.
                canvas.drawRoundRect(this.boundsF, 10.0F, 10.0F, this.backgroundPaint);
            }

            layout.draw(canvas);
        } finally {
            canvas.restoreToCount(state);
        }

        // Second pass with the other paint on top of the first layout
        if (this.hasShadow == 1) {
            // Uses the width measured with textPaint, not shadowPaint, so this overlay wraps at
            // the same width as the text layout.
            this.shadowLayout = this.buildLayout(this.measure().getFirst(), this.shadowPaint);
            textMatrix = this.transform;
            state = canvas.save();
            canvas.concat(textMatrix);

            try {
                DynamicLayout overlay = this.shadowLayout;
                if (overlay != null) {
                    overlay.draw(canvas);
                }
            } finally {
                canvas.restoreToCount(state);
            }
        }

    }

    /**
     * Lays out the current text at the given width, using the shared alignment and line spacing.
     * API 28 and up use DynamicLayout.Builder and older versions the constructor; both set
     * includePad true, so font padding counts in the height.
     */
    public final DynamicLayout buildLayout(int width, TextPaint paint) {
        DynamicLayout layout;
        if (Build.VERSION.SDK_INT >= 28) {
            layout = DynamicLayout.Builder.obtain(this.text, paint, width).setAlignment(this.alignment).setLineSpacing(this.lineSpacingMultiplier, this.lineSpacingExtra).setIncludePad(true).build();
        } else {
            layout = new DynamicLayout(this.text, paint, width, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        }

        return layout;
    }

    @Override
    public Drawable getDrawable() {
        // Returns the background shape, not a rendering of the text.
        return this.backgroundDrawable;
    }

    @Override
    public int getWidth() {
        return (int) this.textWidth;
    }

    @Override
    public int getHeight() {
        return (int) this.textHeight;
    }

    /** Measures the text laid out at screen width; returns (widest line, height). */
    public final Pair<Integer, Integer> measure() {
        // System display metrics give the device screen width, no matter which view hosts this
        // layer.
        Resources system = Resources.getSystem();
        int screenWidth = system.getDisplayMetrics().widthPixels;
        // Also stored in measureLayout; each call replaces the previous one.
        this.measureLayout = this.buildLayout(screenWidth, this.textPaint);
        DynamicLayout layout = this.measureLayout;
        int measureWidth = 0;
        float maxLineWidth = 0.0F;
        if (layout != null) {
            for (int line = 0, lineCount = layout.getLineCount(); line < lineCount; ++line) {
                maxLineWidth = Math.max(maxLineWidth, layout.getLineWidth(line));
            }

            // Rounded up: a layout built at the truncated width wraps the widest line.
            maxLineWidth = (float) Math.ceil(maxLineWidth);
            measureWidth = (int) maxLineWidth;
        }

        DynamicLayout heightLayout = this.measureLayout;
        // This height comes from the screen-width layout, while draw takes its own height from the
        // layout rebuilt at the measured width.
        return new Pair<>(measureWidth, heightLayout != null ? heightLayout.getHeight() : 0);
    }

    public final boolean bold() {
        // Reads textPaint directly, so it reflects whatever was last set on that paint.
        return this.textPaint.isFakeBoldText();
    }

    public final float getSkewX() {
        return this.textPaint.getTextSkewX();
    }

    public final boolean underlined() {
        return this.textPaint.isUnderlineText();
    }

    /**
     * Applies to both text paints but not to backgroundPaint or the background shape, so a
     * background fill keeps its own alpha.
     */
    public final void setAlpha(int value) {
        this.textPaint.setAlpha(value);
        this.shadowPaint.setAlpha(value);
    }

    public final void setBackgroundColor(int value) {
        // Only turns the fill on; no method in this class turns hasBackground off again.
        this.hasBackground = 1;
        this.backgroundPaint.setColor(value);
    }

    public final void setStroke(float value) {
        // Any call, even with 0, also turns on the shadowPaint overlay pass in draw.
        this.hasShadow = 1;
        this.textPaint.setStrokeWidth(value);
        // A zero width falls back to a filled style
        Paint.Style style;
        if (value == 0.0F) {
            style = Paint.Style.FILL_AND_STROKE;
        } else {
            style = Paint.Style.STROKE;
        }

        this.textPaint.setStyle(style);
    }

    /**
     * Only stored here; draw picks it up because it rebuilds every layout from this field.
     */
    public final void setText(String value) {
        this.text = value;
    }

    public TextDrawable(Context context) {
        super();
        this.context = context;
        // Empty text gives measure() a width of 0, since no line has any width.
        this.text = new String();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.color = -16777216;
        // buildLayout passes a multiplier of 1 and 1 px of extra spacing to every layout.
        this.lineSpacingMultiplier = 1.0F;
        this.lineSpacingExtra = 1.0F;
        this.bounds = new Rect();
        this.boundsF = new RectF();
        TextPaint bgPaint = new TextPaint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(-1);
        this.backgroundPaint = bgPaint;
        TextPaint itemPaint = new TextPaint();
        itemPaint.setAntiAlias(true);
        // 50 sp converted to pixels for this context; shadowPaint gets the same size so the
        // overlay is laid out at the same scale.
        itemPaint.setTextSize(AndroidUtils.spToPx(context, 50.0F));
        itemPaint.setTypeface(Typeface.DEFAULT);
        this.textPaint = itemPaint;
        TextPaint localTextPaint = new TextPaint();
        localTextPaint.setAntiAlias(true);
        localTextPaint.setTextSize(AndroidUtils.spToPx(context, 50.0F));
        this.shadowPaint = localTextPaint;
        // Rectangle shape with a 200x50 dp intrinsic size and paint color 0; draw resizes it to
        // the text bounds each time.
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(new RectShape());
        drawable.setIntrinsicWidth((int) AndroidUtils.dpToPx(context, 200.0F));
        drawable.setIntrinsicHeight((int) AndroidUtils.dpToPx(context, 50.0F));
        Paint drawablePaint = drawable.getPaint();
        drawablePaint.setColor(0);
        this.backgroundDrawable = drawable;
    }

}
