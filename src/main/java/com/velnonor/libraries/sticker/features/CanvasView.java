/*
 * Draws a list of transformable stickers (text and image drawables) over a background and lets the
 * user select, drag, pinch-scale and rotate them by touch. onTouchEvent picks the topmost visible
 * sticker on finger down and saves its matrix as a baseline. Each move rebuilds the transform from
 * that baseline, and the release records the before and after matrix values in StickerHistory.
 * applyStickerProperty is the single entry point for outside style edits: it changes the selected
 * sticker's paints or fields, records undo entries for some properties, and handles canvas
 * background changes. Sticker geometry lives in canvas units: onDraw scales the canvas by scale,
 * touch coordinates are divided by it, and onMeasure multiplies the view size by it.
 */
package com.velnonor.libraries.sticker.features;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.ui.res.ThemeAttrs;
import app.ui.drawable.DrawableItem;
import app.ui.drawable.PlaceholderDrawable;
import app.ui.drawable.TextDrawable;
import app.ui.drawable.TransformableDrawable;
import app.ui.edit.EditAction;
import app.ui.edit.TouchMode;
import sticker.history.StickerHistory;
import app.lib.sticker.ui.listener.OnStickerOperationListener;
import app.lib.sticker.ui.touch.TapTimer;
import app.lib.sticker.ui.touch.TouchGeometry;
import app.attrs.AndroidUtils;

import com.velnonor.text_on_photo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CanvasView extends View {
    /**
     * Opaque white; the constructor applies it as the view background.
     */
    public int backgroundColor = -1;
    /**
     * Full-canvas effect layer. It is drawn after the view background and before every sticker,
     * and only the CANVAS_BACKGROUND_EFFECT case creates it.
     */
    public DrawableItem backgroundSticker;
    /**
     * Last offset addSticker computed to center a new sticker, in canvas units.
     */
    public float centerX;
    public float centerY;
    public int displayHeight;
    public int displayWidth;
    /**
     * Only the ratio of dynamicWidth to dynamicHeight matters; onMeasure uses it to give the view
     * the same aspect.
     */
    public int dynamicHeight;
    public int dynamicWidth;
    /**
     * Alpha 0..255 for the effect layer. It is kept here so that an effect bitmap set later starts
     * at the last chosen opacity.
     */
    public int effectOpacity = 128;
    /**
     * Subtracted from the display height in onMeasure to get the height available for a portrait
     * canvas.
     */
    public float extraHeight;
    public int extraWidth;
    /**
     * True only while getBitmap draws, which keeps the selection border out of the exported image.
     */
    public boolean exporting;
    public Paint gridPaint;
    public float gridSize = 20.0F;
    /**
     * The selected sticker, or null when nothing is selected. The ACTION_DOWN hit test and
     * addSticker set it, and every gesture and property edit acts on it.
     */
    public TransformableDrawable handlingSticker;
    /**
     * Pivot for the pinch gesture. ACTION_POINTER_DOWN stores it in raw pixels, and the move
     * branch divides it by scale.
     */
    public PointF midPoint = new PointF();
    public Paint rectPaint;
    /**
     * Multiplier from canvas units to view pixels. 1.0 means one canvas unit per pixel.
     */
    public float scale = 1.0F;
    /**
     * Distance and angle between the two fingers when the pinch began; each pinch move scales and
     * rotates relative to these.
     */
    public float startAngle;
    public float startDistance;
    /**
     * The selected sticker's alpha, read on finger down. Dragging and pinching dim the sticker to
     * 100, and release, cancel and pointer-up put this value back.
     */
    public int stickerOpacity = 255;
    /**
     * Draw order is list order, so the last entry is on top. StickerHistory entries are keyed by
     * the index in this list, so reordering or removing entries shifts which sticker an entry
     * refers to.
     */
    public final ArrayList<TransformableDrawable> stickers = new ArrayList<>();
    public final Paint borderPaint;
    public final ArrayList<PlaceholderDrawable> stickerInterceptors = new ArrayList<>();
    public String direction;
    /**
     * Snapshot of the selected sticker's matrix taken on finger down, or before a nudge. ACTION_UP
     * compares against it to decide whether the gesture changed anything.
     */
    public float[] matrixValues = new float[9];
    public OnStickerOperationListener onStickerOperationListener;
    /**
     * Finger-down position in canvas units, i.e. raw pixels divided by scale.
     */
    public PointF touchDownPoint = new PointF();
    /**
     * System touch slop in pixels; it is divided by scale before being compared with canvas-unit
     * distances.
     */
    public final int touchSlop;
    public TouchMode touchMode;
    /**
     * Scratch matrix each move builds into before copying to the sticker, so savedMatrix itself
     * stays untouched.
     */
    public Matrix tempMatrix = new Matrix();
    /**
     * Baseline transform for the current gesture. Each ACTION_MOVE starts from it instead of from
     * the sticker's current matrix, so moves don't accumulate.
     */
    public Matrix savedMatrix = new Matrix();
    /**
     * Overwritten both by onMeasure (from display size) and by onSizeChanged (from the real size).
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Fallback grid size when the theme attribute is absent.
     */
    public float defaultGridSize = getResources().getDimension(R.dimen.default_grid_size);
    /**
     * Undo/redo log. Each record call passes the sticker index, an EditAction, and lists of old
     * and new values.
     */
    public final StickerHistory actionHistory;

    public CanvasView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new ColorMatrix();
        this.touchMode = TouchMode.NONE;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Scaled to the device density, so the tap test below uses the same physical distance on
        // every screen.
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.direction = "";
        new Point();
        new Point();
        new Point();
        new RectF();
        new RectF();
        this.actionHistory = new StickerHistory(this);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Opaque black. The 128 alpha set next is replaced, because onDraw calls setColor before
        // drawing and setColor also sets the alpha.
        paint.setColor(-16777216);
        paint.setAlpha(128);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0F);
        // Dashes of 10 units on, 10 units off, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f));
        this.borderPaint = paint;
        Paint grid = new Paint();
        grid.setStyle(Paint.Style.FILL_AND_STROKE);
        // Gray fill for the grid paint.
        grid.setColor(-7829368);
        this.gridPaint = grid;
        Paint rect = new Paint();
        rect.setStyle(Paint.Style.STROKE);
        // The 5 dp stroke is converted to pixels for this device.
        rect.setStrokeWidth(AndroidUtils.dpToPx(context, 5.0F));
        this.rectPaint = rect;
        Resources system = Resources.getSystem();
        // Whole-screen size in pixels; onMeasure uses it as the upper bound for the canvas before
        // scaling.
        this.displayWidth = system.getDisplayMetrics().widthPixels;
        Resources system2 = Resources.getSystem();
        this.displayHeight = system2.getDisplayMetrics().heightPixels;
        // Applies the white default as the View background, which View.draw paints before onDraw.
        this.setBackgroundColor(this.backgroundColor);
        // Index 0 of ThemeAttrs.ATTRS is read as a dimension, falling back to the resource default
        // when the layout doesn't set it.
        this.gridSize = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.ATTRS, 0, 0).getDimension(0, this.defaultGridSize);
    }

    public final void addSticker(TransformableDrawable sticker) {
        // The sticker is appended before the history entry is recorded, so stickers.size() - 1
        // below is its index.
        this.stickers.add(sticker);
        float w = 0f;
        float h = 0f;
        boolean text = sticker instanceof TextDrawable;
        if(text) {
            TextDrawable textSticker = (TextDrawable) sticker;
            // A text sticker's size comes from measuring its text. Other drawables report their
            // own width and height; any other type keeps 0 × 0 and is placed with its top-left at
            // the center.
            Pair<Integer, Integer> size = textSticker.measure();
            w = size.getFirst().intValue();
            h = size.getSecond().intValue();
            // New text stickers start with a transparent background.
            textSticker.setBackgroundColor(0);
        } else if (sticker instanceof DrawableItem) {
            w = sticker.getWidth();
            h = sticker.getHeight();
        }

        // Centers the sticker in canvas units. For example, a 1000 px wide view at scale 2 is 500
        // units wide; a 100-unit sticker gets centerX = 250 - 50 = 200.
        this.centerX = (getWidth() / getScale()) / 2f - w / 2f;
        this.centerY = (getHeight() / getScale()) / 2f - h / 2f;
        // postTranslate adds the offset on top of whatever transform the sticker already carries.
        sticker.transform.postTranslate(this.centerX, this.centerY);

        // Records the addition as a DELETE entry with old value [true] and new value [false],
        // keyed by the new index.
        actionHistory.record(
                this.stickers.size() - 1,
                EditAction.DELETE,
                CollectionsKt.arrayListOf(new Object[]{true}),
                CollectionsKt.arrayListOf(new Object[]{false})
        );

        // The added sticker becomes the selection, so the next property edit applies to it.
        this.handlingSticker = sticker;
        invalidate();
    }

    /**
     * Applies one named property. A text switch runs if the selection is a TextDrawable, a
     * drawable switch if it is a DrawableItem, and a canvas switch always. value must have the
     * type each case casts to, or a ClassCastException is thrown. An unknown type changes nothing
     * but still redraws.
     */
    public final <T> void applyStickerProperty(String type, T value) {
        // With no selection, or a selection of another type, the text cases are skipped entirely.
        TextDrawable txtDrawable = (handlingSticker instanceof TextDrawable) ? (TextDrawable) handlingSticker : null;
        if (txtDrawable != null) {
            TextDrawable textDrawable;
            switch(type) {
                case "TEXT_SIZE":
                    textDrawable = (TextDrawable) txtDrawable;
                    // A size change clears flipped on the drawable.
                    textDrawable.flipped = false;
                    // value is in sp. Both paints get the same pixel size so the shadow copy stays
                    // aligned with the text.
                    float spToPx = AndroidUtils.spToPx(textDrawable.context, (Float) value);
                    textDrawable.textPaint.setTextSize(spToPx);
                    textDrawable.shadowPaint.setTextSize(spToPx);
                    break;
                case "TEXT_ITALIC_VALUE":
                    textDrawable = (TextDrawable) txtDrawable;
                    // The skew is read before the change so the history entry can restore it.
                    float fl = textDrawable.getSkewX();
                    float f2 = (Float) value;
                    textDrawable.textPaint.setTextSkewX(f2);
                    textDrawable.shadowPaint.setTextSkewX(f2);
                    actionHistory.record(
                            CollectionsKt.indexOf(stickers, handlingSticker),
                            EditAction.TEXT_ITALIC,
                            CollectionsKt.arrayListOf(new Object[]{fl}),
                            CollectionsKt.arrayListOf(new Object[]{textDrawable.getSkewX()})
                    );
                    break;
                case "TEXT_COLOR":
                    TextDrawable textDrawable2 = (TextDrawable) txtDrawable;
                    // The TextPaint copy constructor snapshots the paints before the change, and
                    // the copies made after it snapshot the result. The history entry then holds
                    // independent objects, not the live paints.
                    TextPaint textPaint = new TextPaint(textDrawable2.textPaint);
                    TextPaint shadowPaint = new TextPaint(textDrawable2.shadowPaint);
                    Integer num = (Integer) value;
                    // The chosen color goes to shadowPaint, drawn with FILL style, and hasShadow
                    // is set to 1.
                    textDrawable2.hasShadow = 1;
                    textDrawable2.shadowPaint.setColor(num);
                    textDrawable2.shadowPaint.setStyle(Paint.Style.FILL);
                    TextPaint newTextPaint = new TextPaint(textDrawable2.textPaint);
                    TextPaint newShadowPaint = new TextPaint(textDrawable2.shadowPaint);

                    actionHistory.record(
                            CollectionsKt.indexOf(stickers, handlingSticker),
                            EditAction.TEXT_INNER_PAINT,
                            CollectionsKt.arrayListOf(new Object[]{textPaint, shadowPaint}),
                            CollectionsKt.arrayListOf(new Object[]{newTextPaint, newShadowPaint})
                    );
                    break;
                case "TEXT_BOLD":
                    textDrawable = (TextDrawable) txtDrawable;
                    // Bold state is read before and after setFakeBoldText so the entry holds the
                    // actual values.
                    boolean bold = textDrawable.bold();
                    textDrawable.textPaint.setFakeBoldText((Boolean) value);
                    boolean bold2 = textDrawable.bold();

                    actionHistory.record(
                            CollectionsKt.indexOf(stickers, handlingSticker),
                            EditAction.TEXT_BOLD,
                            CollectionsKt.arrayListOf(new Object[]{bold}),
                            CollectionsKt.arrayListOf(new Object[]{bold2})
                    );
                    break;
                case "TEXT_OPACITY":
                    textDrawable = (TextDrawable) txtDrawable;
                    // Opacity changes are not recorded in the history.
                    textDrawable.setAlpha((Integer) value);
                    break;
                case "TEXT_UNDERLINE":
                    textDrawable = (TextDrawable) txtDrawable;
                    boolean underlined = textDrawable.underlined();
                    textDrawable.textPaint.setUnderlineText((Boolean) value);
                    boolean underlined2 = textDrawable.underlined();

                    actionHistory.record(
                            CollectionsKt.indexOf(stickers, handlingSticker),
                            EditAction.TEXT_UNDERLINE,
                            CollectionsKt.arrayListOf(new Object[]{underlined}),
                            CollectionsKt.arrayListOf(new Object[]{underlined2})
                    );
                    break;
                case "TEXT_STYLE":
                    TextDrawable txtDrawable2 = (TextDrawable) txtDrawable;
                    Paint.Style style = (Paint.Style) value;
                    txtDrawable2.textPaint.setStyle(style);
                    txtDrawable2.shadowPaint.setStyle(style);
                    break;
                case "TEXT_BACKGROUND":
                    TextDrawable txtDrawable3 = (TextDrawable) txtDrawable;
                    // The color is read back from backgroundPaint after setBackgroundColor, so the
                    // entry stores what the drawable actually holds.
                    int color = txtDrawable3.backgroundPaint.getColor();
                    txtDrawable3.setBackgroundColor((Integer) value);
                    int color2 = txtDrawable3.backgroundPaint.getColor();

                    actionHistory.record(
                            CollectionsKt.indexOf(stickers, handlingSticker),
                            EditAction.TEXT_BACKGROUND,
                            CollectionsKt.arrayListOf(new Object[]{color}),
                            CollectionsKt.arrayListOf(new Object[]{color2})
                    );
                    break;
                case "TEXT_LETTER_SPACING":
                    TextDrawable txtDrawable4 = (TextDrawable) txtDrawable;
                    // value is a percentage turned into ems. For example, 25 becomes 0.25.
                    float lt = ((Float) value) / 100;
                    txtDrawable4.textPaint.setLetterSpacing(lt);
                    txtDrawable4.shadowPaint.setLetterSpacing(lt);
                    break;
                case "TEXT_STROKE_COLOR":
                    TextDrawable txtDrawable5 = (TextDrawable) txtDrawable;
                    // The old and new textPaint colors form the TEXT_STROKE_COLOR entry.
                    int color1 = txtDrawable5.textPaint.getColor();
                    Integer num2 = (Integer) value;
                    txtDrawable5.hasShadow = 1;
                    txtDrawable5.textPaint.setColor(num2);
                    int color3 = txtDrawable5.textPaint.getColor();

                    actionHistory.record(
                            CollectionsKt.indexOf(stickers, handlingSticker),
                            EditAction.TEXT_STROKE_COLOR,
                            CollectionsKt.arrayListOf(new Object[]{color1}),
                            CollectionsKt.arrayListOf(new Object[]{color3})
                    );
                    break;
                case "TEXT_STROKE_SIZE":
                    TextDrawable txtDrawable6 = (TextDrawable) txtDrawable;
                    txtDrawable6.setStroke((Float) value);
                    break;
                case "TEXT_TYPEFACE":
                    TextDrawable txtDrawable7 = (TextDrawable) txtDrawable;
                    // Both paints get the new typeface. Only textPaint's typeface is recorded.
                    Typeface typeface = txtDrawable7.textPaint.getTypeface();
                    Typeface it = (Typeface) value;
                    txtDrawable7.textPaint.setTypeface(it);
                    txtDrawable7.shadowPaint.setTypeface(it);
                    Typeface typeface2 = txtDrawable7.textPaint.getTypeface();

                    actionHistory.record(
                            CollectionsKt.indexOf(stickers, handlingSticker),
                            EditAction.TEXT_TYPEFACE,
                            CollectionsKt.arrayListOf(new Object[]{typeface}),
                            CollectionsKt.arrayListOf(new Object[]{typeface2})
                    );
                    break;
                case "TEXT_SHADOW_COLOR":
                    TextDrawable txtDrawable8 = (TextDrawable) txtDrawable;
                    int color4 = txtDrawable8.color;
                    txtDrawable8.color = (Integer) value;
                    // setShadowLayer takes radius, dx, dy and color in that order, so extraSpace
                    // is the blur radius, shadowRadius the horizontal offset and shadowDx the
                    // vertical offset. The next three cases change one of these and re-apply all
                    // four.
                    txtDrawable8.textPaint.setShadowLayer(txtDrawable8.extraSpace, txtDrawable8.shadowRadius, txtDrawable8.shadowDx, txtDrawable8.color);
                    int color5 = txtDrawable8.color;

                    actionHistory.record(
                            CollectionsKt.indexOf(stickers, handlingSticker),
                            EditAction.TEXT_SHADOW_COLOR,
                            CollectionsKt.arrayListOf(new Object[]{color4}),
                            CollectionsKt.arrayListOf(new Object[]{color5})
                    );
                    break;
                case "TEXT_SHADOW_OPACITY":
                    TextDrawable txtDrawable9 = (TextDrawable) txtDrawable;
                    // The shadow cases below are not recorded in the history.
                    txtDrawable9.extraSpace = (Float) value;
                    txtDrawable9.textPaint.setShadowLayer(txtDrawable9.extraSpace, txtDrawable9.shadowRadius, txtDrawable9.shadowDx, txtDrawable9.color);
                    break;
                case "TEXT_SHADOW_HORIZONTAL":
                    TextDrawable txtDrawable10 = (TextDrawable) txtDrawable;
                    txtDrawable10.shadowRadius = (Float) value;
                    txtDrawable10.textPaint.setShadowLayer(txtDrawable10.extraSpace, txtDrawable10.shadowRadius, txtDrawable10.shadowDx, txtDrawable10.color);
                    break;
                case "TEXT_SHADOW_VERTICAL":
                    TextDrawable txtDrawable11 = (TextDrawable) txtDrawable;
                    txtDrawable11.shadowDx = (Float) value;
                    txtDrawable11.textPaint.setShadowLayer(txtDrawable11.extraSpace, txtDrawable11.shadowRadius, txtDrawable11.shadowDx, txtDrawable11.color);
                    break;
                case "TEXT_ALIGNMENT":
                    TextDrawable txtDrawable12 = (TextDrawable) txtDrawable;

                    // Java evaluates arguments left to right, so the old-values list captures
                    // flipped and alignment before the assignments inside the new-values list
                    // change them. Merging the two lists would record the new values twice.
                    actionHistory.record(
                            CollectionsKt.indexOf(stickers, handlingSticker),
                            EditAction.TEXT_ALIGNMENT,
                            CollectionsKt.arrayListOf(new Object[]{txtDrawable12.flipped, txtDrawable12.alignment}),
                            CollectionsKt.arrayListOf(new Object[]{txtDrawable12.flipped = true, txtDrawable12.alignment = (Layout.Alignment) (value)})
                    );
                    break;
                case "TEXT_LINE_SPACING":
                    TextDrawable txtDrawable13 = (TextDrawable) txtDrawable;
                    // For example, 10 gives 10 / 20 + 1 = 1.5 and 0 gives 1.0. The chained
                    // assignment puts the same number in both fields.
                    txtDrawable13.lineSpacingMultiplier = txtDrawable13.lineSpacingExtra = (Float) value / 20 + 1;
                    break;
                case "TEXT_WORD_SPACING":
                    TextDrawable txtDrawable14 = (TextDrawable) txtDrawable;
                    float wordSpacing = (Float) value;
                    txtDrawable14.textPaint.setWordSpacing(wordSpacing);
                    txtDrawable14.shadowPaint.setWordSpacing(wordSpacing);
                    break;
                case "CANVAS_BACKGROUND_SOLID_COLOR":
                    setBackgroundColor((Integer) value);
                    break;
                default:
                    break;
                case "TEXT_STICKER_UP":
                    // The matrix before the nudge is copied into matrixValues, which is the same
                    // baseline field ACTION_UP compares against.
                    if (handlingSticker != null) {
                        Matrix matrix = handlingSticker.transform;
                        if (matrix != null) {
                            matrix.getValues(this.matrixValues);
                        }
                    }

                    // Moves 5 canvas units. At scale 2 that is 10 screen pixels.
                    txtDrawable.transform.postTranslate(0f, -5f);
                    TextDrawable txtDrawable15 = (TextDrawable) txtDrawable;
                    float[] newVal = new float[9];
                    txtDrawable15.transform.getValues(newVal);
                    // The old values are copied into a fresh array so later writes to matrixValues
                    // don't change this entry. Each nudge press records its own entry.
                    actionHistory.record(stickers.indexOf(txtDrawable), EditAction.TRANSFORM_ROTATION_SCALE, CollectionsKt.arrayListOf(new Object[]{new float[] {this.matrixValues[0], this.matrixValues[1], this.matrixValues[2], this.matrixValues[3], this.matrixValues[4], this.matrixValues[5], this.matrixValues[6], this.matrixValues[7], this.matrixValues[8]}}), CollectionsKt.arrayListOf(new Object[]{newVal}));
                    break;
                case "TEXT_STICKER_DOWN":
                    if (handlingSticker != null) {
                        Matrix matrix2 = handlingSticker.transform;
                        if (matrix2 != null) {
                            matrix2.getValues(this.matrixValues);
                        }
                    }

                    txtDrawable.transform.postTranslate(0f, 5f);
                    TextDrawable txtDrawable16 = (TextDrawable) txtDrawable;
                    float[] newVal2 = new float[9];
                    txtDrawable16.transform.getValues(newVal2);
                    actionHistory.record(stickers.indexOf(txtDrawable), EditAction.TRANSFORM_ROTATION_SCALE, CollectionsKt.arrayListOf(new Object[]{new float[] {this.matrixValues[0], this.matrixValues[1], this.matrixValues[2], this.matrixValues[3], this.matrixValues[4], this.matrixValues[5], this.matrixValues[6], this.matrixValues[7], this.matrixValues[8]}}), CollectionsKt.arrayListOf(new Object[]{newVal2}));
                    break;
                case "TEXT_STICKER_LEFT":
                    if (handlingSticker != null) {
                        Matrix matrix3 = handlingSticker.transform;
                        if (matrix3 != null) {
                            matrix3.getValues(this.matrixValues);
                        }
                    }

                    txtDrawable.transform.postTranslate(-5f, 0f);
                    TextDrawable txtDrawable17 = (TextDrawable) txtDrawable;
                    float[] newVal3 = new float[9];
                    txtDrawable17.transform.getValues(newVal3);
                    actionHistory.record(stickers.indexOf(txtDrawable), EditAction.TRANSFORM_ROTATION_SCALE, CollectionsKt.arrayListOf(new Object[]{new float[] {this.matrixValues[0], this.matrixValues[1], this.matrixValues[2], this.matrixValues[3], this.matrixValues[4], this.matrixValues[5], this.matrixValues[6], this.matrixValues[7], this.matrixValues[8]}}), CollectionsKt.arrayListOf(new Object[]{newVal3}));
                    break;
                case "TEXT_STICKER_RIGHT":
                    if (handlingSticker != null) {
                        Matrix matrix4 = handlingSticker.transform;
                        if (matrix4 != null) {
                            matrix4.getValues(this.matrixValues);
                        }
                    }

                    txtDrawable.transform.postTranslate(5f, 0f);
                    TextDrawable txtDrawable18 = (TextDrawable) txtDrawable;
                    float[] newVal4 = new float[9];
                    txtDrawable18.transform.getValues(newVal4);
                    actionHistory.record(stickers.indexOf(txtDrawable), EditAction.TRANSFORM_ROTATION_SCALE, CollectionsKt.arrayListOf(new Object[]{new float[] {this.matrixValues[0], this.matrixValues[1], this.matrixValues[2], this.matrixValues[3], this.matrixValues[4], this.matrixValues[5], this.matrixValues[6], this.matrixValues[7], this.matrixValues[8]}}), CollectionsKt.arrayListOf(new Object[]{newVal4}));
                    break;
            }
        }

        // A selected sticker that is both a TextDrawable and a DrawableItem would also run this
        // switch.
        DrawableItem drawableItem = (handlingSticker instanceof DrawableItem) ? (DrawableItem) handlingSticker : null;
        if (drawableItem != null) {
            switch(type) {
                case "STICKER_OPACITY":
                    Integer numb = (Integer)value;
                    drawableItem.setAlpha(numb);
                    // stickerOpacity is updated too; otherwise the next touch release would put
                    // the old alpha back.
                    stickerOpacity = numb;
                    break;
                case "GRAPHICS_COLOR":
                    DrawableItem drawableItem3 = (DrawableItem) drawableItem;
                    // The STICKER_COLOR entry carries the rotation field's old and new values, and
                    // this branch stores the chosen color int in that field.
                    int rotation = drawableItem3.rotation;
                    Integer num3 = (Integer) value;
                    // SRC_IN replaces every drawn pixel's color with the chosen color and keeps
                    // the drawable's own alpha, tinting the shape.
                    PorterDuffColorFilter filter = new PorterDuffColorFilter(num3.intValue(), PorterDuff.Mode.SRC_IN);
                    drawableItem3.colorFilter = filter;
                    drawableItem3.rotation = num3.intValue();
                    drawableItem3.paint.setColorFilter(filter);
                    int rotation2 = drawableItem3.rotation;

                    actionHistory.record(
                            CollectionsKt.indexOf(stickers, handlingSticker),
                            EditAction.STICKER_COLOR,
                            CollectionsKt.arrayListOf(new Object[]{rotation}),
                            CollectionsKt.arrayListOf(new Object[]{rotation2})
                    );
                    break;
                // The drawable nudges follow the same steps as the text nudges: snapshot, a 5-unit
                // move, then an entry built from a copied array.
                case "DRAWABLE_STICKER_UP":
                    if (handlingSticker != null) {
                        Matrix matrix5 = handlingSticker.transform;
                        if (matrix5 != null) {
                            matrix5.getValues(this.matrixValues);
                        }
                    }

                    drawableItem.transform.postTranslate(0f, -5f);
                    DrawableItem drawableItem6 = (DrawableItem) drawableItem;
                    float[] newMx2 = new float[9];
                    drawableItem6.transform.getValues(newMx2);
                    actionHistory.record(stickers.indexOf(drawableItem), EditAction.TRANSFORM_ROTATION_SCALE, CollectionsKt.arrayListOf(new Object[]{new float[] {this.matrixValues[0], this.matrixValues[1], this.matrixValues[2], this.matrixValues[3], this.matrixValues[4], this.matrixValues[5], this.matrixValues[6], this.matrixValues[7], this.matrixValues[8]}}), CollectionsKt.arrayListOf(new Object[]{newMx2}));
                    break;
                case "DRAWABLE_STICKER_DOWN":
                    if (handlingSticker != null) {
                        Matrix matrix6 = handlingSticker.transform;
                        if (matrix6 != null) {
                            matrix6.getValues(this.matrixValues);
                        }
                    }

                    drawableItem.transform.postTranslate(0f, 5f);
                    DrawableItem drawableItem7 = (DrawableItem) drawableItem;
                    float[] newMX3 = new float[9];
                    drawableItem7.transform.getValues(newMX3);
                    actionHistory.record(stickers.indexOf(drawableItem), EditAction.TRANSFORM_ROTATION_SCALE, CollectionsKt.arrayListOf(new Object[]{new float[] {this.matrixValues[0], this.matrixValues[1], this.matrixValues[2], this.matrixValues[3], this.matrixValues[4], this.matrixValues[5], this.matrixValues[6], this.matrixValues[7], this.matrixValues[8]}}), CollectionsKt.arrayListOf(new Object[]{newMX3}));
                    break;
                case "DRAWABLE_STICKER_LEFT":
                    if (handlingSticker != null) {
                        Matrix matrix7 = handlingSticker.transform;
                        if (matrix7 != null) {
                            matrix7.getValues(this.matrixValues);
                        }
                    }

                    drawableItem.transform.postTranslate(-5f, 0f);
                    DrawableItem drawableItem8 = (DrawableItem) drawableItem;
                    float[] newMX4 = new float[9];
                    drawableItem8.transform.getValues(newMX4);
                    actionHistory.record(stickers.indexOf(drawableItem), EditAction.TRANSFORM_ROTATION_SCALE, CollectionsKt.arrayListOf(new Object[]{new float[] {this.matrixValues[0], this.matrixValues[1], this.matrixValues[2], this.matrixValues[3], this.matrixValues[4], this.matrixValues[5], this.matrixValues[6], this.matrixValues[7], this.matrixValues[8]}}), CollectionsKt.arrayListOf(new Object[]{newMX4}));
                    break;
                case "DRAWABLE_STICKER_RIGHT":
                    if (handlingSticker != null) {
                        Matrix matrix8 = handlingSticker.transform;
                        if (matrix8 != null) {
                            matrix8.getValues(this.matrixValues);
                        }
                    }

                    drawableItem.transform.postTranslate(5f, 0f);
                    DrawableItem drawableItem9 = (DrawableItem) drawableItem;
                    float[] newMX5 = new float[9];
                    drawableItem9.transform.getValues(newMX5);
                    actionHistory.record(stickers.indexOf(drawableItem), EditAction.TRANSFORM_ROTATION_SCALE, CollectionsKt.arrayListOf(new Object[]{new float[] {this.matrixValues[0], this.matrixValues[1], this.matrixValues[2], this.matrixValues[3], this.matrixValues[4], this.matrixValues[5], this.matrixValues[6], this.matrixValues[7], this.matrixValues[8]}}), CollectionsKt.arrayListOf(new Object[]{newMX5}));
                    break;
                default:
                    break;
            }
        }

        // Canvas-wide properties run whether or not anything is selected.
        switch(type) {
            case "CANVAS_BACKGROUND_SOLID_COLOR":
                setBackgroundColor((Integer) value);
                break;
            case "CANVAS_BACKGROUND_IMAGE":
                // The image becomes the View background, which View.draw paints unscaled before
                // onDraw applies scale.
                setBackground(new BitmapDrawable(getResources(), (Bitmap) value));
                break;
            case "CANVAS_BACKGROUND_EFFECT":
                // The effect bitmap is resized to the canvas size in units. For example, a 1000 ×
                // 800 view at scale 2 gives 500 × 400. With false the resize does no filtering.
                BitmapDrawable bitmapDrawable2 = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap((Bitmap)value, (int) (getWidth() / getScale()), (int) (getHeight() / getScale()), false));
                DrawableItem effectSticker = new DrawableItem(bitmapDrawable2);
                backgroundSticker = effectSticker;
                effectSticker.setAlpha(effectOpacity);
                break;
            case "CANVAS_EFFECT_OPACITY":
                // The opacity is stored even when no effect layer exists yet, so the next
                // CANVAS_BACKGROUND_EFFECT uses it.
                Integer integer = (Integer) value;
                effectOpacity = integer;
                DrawableItem background = backgroundSticker;
                if (background != null) {
                    background.setAlpha(integer);
                }
                break;
            default:
                break;
        }

        // Every call ends with a redraw, even for an unknown type.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The same factor is used for x and y, so canvas units stay square.
        float scale = getScale();
        float scale2 = getScale();

        // The save count is kept so the finally block can unwind this save and the extra save
        // below, even if drawing throws.
        int saveCount = canvas.save();
        canvas.scale(scale, scale2, 0f , 0f);
        try {
            // View.draw has already painted the background before calling onDraw, so only what is
            // drawn from here on is scaled.
            super.onDraw(canvas);

            // The effect layer goes below every sticker.
            if (backgroundSticker != null) {
                backgroundSticker.draw(canvas);
            }

            // Visible stickers(drawables).
            borderPaint.setColor(-16777216);
            boolean visibleStickerExists = false;
            // Drawing in list order puts later stickers on top. The ACTION_DOWN hit test walks the
            // list reversed so the topmost sticker wins.
            Iterator<TransformableDrawable> it = stickers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                TransformableDrawable sticker = it.next();
                // Dirty or hidden stickers are skipped here and in the hit test. If all are
                // skipped, no border is drawn.
                if (!sticker.dirty && sticker.visible) {
                    sticker.draw(canvas);
                    visibleStickerExists = true;
                }
            }

            // This save is unwound by restoreToCount in the finally block.
            canvas.save();

            // Dashed border around the selected sticker, drawn black with a white offset copy.
            if (!exporting && !stickers.isEmpty() && visibleStickerExists) {
                TransformableDrawable sticker = this.handlingSticker;
                if (sticker != null) {
                    // mapCorners(null) returns the four corners through the sticker's transform;
                    // the border is drawn through these points, so it follows rotation.
                    ArrayList<PointF> arrayList = sticker.mapCorners(null);
                    int index = 0;
                    while (index < 4) {
                        PointF pointF = arrayList.get(index);
                        index++;
                        // Wraps to close the outline: when index becomes 4, 4 % 4 = 0, so the last
                        // line joins corner 3 back to corner 0.
                        PointF pointF2 = arrayList.get(index % 4);
                        canvas.drawLine(pointF.x, pointF.y, pointF2.x, pointF2.y, borderPaint);
                        // The white copy is shifted one unit right and down, so one of the two
                        // lines shows on both light and dark content.
                        float f = pointF.x + 1.0f;
                        float f2 = pointF.y + 1.0f;
                        float f3 = pointF2.x + 1.0f;
                        float f4 = pointF2.y + 1.0f;

                        borderPaint.setColor(-1);
                        canvas.drawLine(f, f2, f3, f4, borderPaint);
                        borderPaint.setColor(-16777216);
                    }
                }
            }
        }
        finally {
            // Restores to the count saved before scale, which also discards the save made before
            // the border.
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Returns true for every event so this view keeps receiving the gesture. DOWN selects and
     * takes baselines, MOVE rebuilds the transform, POINTER_DOWN and POINTER_UP start and end a
     * pinch, and UP detects taps and records history.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TextDrawable textDrawable;
        // Masking with 255 (ACTION_MASK) drops the pointer index bits, so secondary-finger events
        // compare equal to the POINTER_DOWN and POINTER_UP constants.
        int i = event.getAction() & 255;
        if(i != MotionEvent.ACTION_DOWN) {
            if(i != MotionEvent.ACTION_MOVE) {
                if(i != MotionEvent.ACTION_POINTER_DOWN) {
                    if(i != MotionEvent.ACTION_POINTER_UP) {
                        if(i == MotionEvent.ACTION_UP) {
                            TransformableDrawable selected = handlingSticker;
                            // A tap means the mode is still TOUCH_DOWN and the finger stayed
                            // within the slop on both axes, in canvas units. For example, a 24 px
                            // slop at scale 2 is 12 units, so a 20 px drift (10 units) still
                            // counts as a tap.
                            if (selected != null && touchMode == TouchMode.TOUCH_DOWN && ((Math.abs(event.getX() / getScale() - this.touchDownPoint.x) < ((float) this.touchSlop) / getScale()) && (Math.abs(event.getY() / getScale() - this.touchDownPoint.y) < ((float) this.touchSlop) / getScale()))) {
                                touchMode = TouchMode.CLICK;
                                // A second tap within 200 ms counts as a double tap.
                                boolean doubleTap;
                                // lastClickTime is static on TapTimer and is not updated when a
                                // double tap fires. Taps at 0, 150 and 190 ms therefore make the
                                // last two both double taps, since each is under 200 ms from the
                                // first.
                                if (SystemClock.elapsedRealtime() - TapTimer.lastClickTime < 200) {
                                    doubleTap = true;
                                } else {
                                    TapTimer.lastClickTime = SystemClock.elapsedRealtime();
                                    doubleTap = false;
                                }
                                if(doubleTap) {
                                    if(onStickerOperationListener != null) {
                                        // onStickerClicked fires only for the double tap, with the
                                        // sticker that was selected on release.
                                        onStickerOperationListener.onStickerClicked(selected);
                                    }
                                }
                            }

                            // CLICK lasts only within this block; every release leaves the mode
                            // NONE.
                            touchMode = TouchMode.NONE;

                            TransformableDrawable selected2 = handlingSticker;
                            // The dimmed alpha from the drag or pinch is replaced by the value
                            // saved on finger down.
                            textDrawable = selected2 instanceof TextDrawable? ((TextDrawable)selected2):null;
                            if (textDrawable != null) {
                                Log.d("qqqq", "onTouchUp: " + stickerOpacity);
                                ((TextDrawable)textDrawable).setAlpha(stickerOpacity);
                                invalidate();
                            }

                            DrawableItem drawableItem = selected2 instanceof DrawableItem? ((DrawableItem)selected2):null;
                            if(drawableItem != null) {
                                Log.d("qqqq", "onTouchUp: " + stickerOpacity);
                                ((DrawableItem)drawableItem).setAlpha(stickerOpacity);
                                invalidate();
                            }

                            // Lets a scrolling parent intercept touches again after ACTION_DOWN
                            // blocked it.
                            getParent().requestDisallowInterceptTouchEvent(false);
                            TransformableDrawable sticker = this.handlingSticker;
                            float[] f2 = new float[9];
                            if (sticker != null) {
                                // With no selection f2 stays all zeros, but the record condition
                                // below requires a selection anyway.
                                sticker.transform.getValues(f2);
                            }
                            // An entry is recorded on a release that moved, scaled or rotated the
                            // selected sticker; a plain tap records nothing. The old values are copied
                            // into a new array so that later writes to matrixValues don't
                            // alter the entry.
                            if (sticker != null && !Arrays.equals(f2, this.matrixValues)) {
                                actionHistory.record(
                                        CollectionsKt.indexOf(stickers, handlingSticker),
                                        EditAction.TRANSFORM_ROTATION_SCALE,
                                        CollectionsKt.arrayListOf(new Object[]{new float[]{
                                                        this.matrixValues[0],
                                                        this.matrixValues[1],
                                                        this.matrixValues[2],
                                                        this.matrixValues[3],
                                                        this.matrixValues[4],
                                                        this.matrixValues[5],
                                                        this.matrixValues[6],
                                                        this.matrixValues[7],
                                                        this.matrixValues[8]
                                                }
                                        }),
                                        CollectionsKt.arrayListOf(new Object[]{f2})
                                );
                            }
                        } else if (i == MotionEvent.ACTION_CANCEL) {
                            // The system took the gesture away: it ends as a release would, with
                            // the sticker's own alpha back and the parent free to intercept again.
                            TransformableDrawable cancelled = handlingSticker;
                            if (cancelled instanceof TextDrawable) {
                                ((TextDrawable) cancelled).setAlpha(stickerOpacity);
                            }
                            if (cancelled instanceof DrawableItem) {
                                ((DrawableItem) cancelled).setAlpha(stickerOpacity);
                            }
                            // Cancel records no history: the sticker keeps any position the
                            // gesture reached.
                            touchMode = TouchMode.NONE;
                            getParent().requestDisallowInterceptTouchEvent(false);
                            invalidate();
                        }
                    }
                    else {
                        // A finger lifting mid-pinch restores the saved alpha and ends the pinch
                        // by resetting the mode.
                        TransformableDrawable selected4 = handlingSticker;
                        if (selected4 != null) {
                            if (selected4 instanceof TextDrawable) {
                                ((TextDrawable) selected4).setAlpha(stickerOpacity);
                            }
                            if (selected4 instanceof DrawableItem) {
                                ((DrawableItem) selected4).setAlpha(stickerOpacity);
                            }
                        }
                        touchMode = TouchMode.NONE;
                    }
                }
                else {
                    // A second finger starts the pinch.
                    TransformableDrawable sticker = handlingSticker;
                    if (sticker != null) {
                        // The zoom starts from where a one-finger drag has left the sticker.
                        savedMatrix.set(sticker.transform);
                        textDrawable = sticker instanceof TextDrawable? ((TextDrawable)sticker):null;
                        if(textDrawable != null) {
                            // Dims the sticker to alpha 100 while it is being pinched.
                            textDrawable.setAlpha(100);
                            invalidate();
                        }

                        DrawableItem drawableItem2 = sticker instanceof DrawableItem?((DrawableItem)sticker):null;
                        if(drawableItem2 != null){
                            drawableItem2.setAlpha(100);
                            invalidate();
                        }
                    }
                    // The pinch baselines replace the values ACTION_DOWN seeded.
                    startDistance = TouchGeometry.spacing(event, getScale());
                    startAngle = TouchGeometry.angle(event, getScale());
                    if(event.getPointerCount() < 2) {
                        this.midPoint.set(0f, 0f);
                    }
                    else {
                        // Average of the two raw pointer positions, in pixels. With fingers at x =
                        // 100 and 300 the pivot x is 200 px, which the move branch divides by
                        // scale.
                        float x0 = event.getX(0) + event.getX(1);
                        float y1 = event.getY(0) + event.getY(1);
                        this.midPoint.set(x0 / 2.0f, y1 / 2.0f);
                    }

                    this.midPoint = this.midPoint;
                    // Without a selection the mode stays as it was, so moves do not enter the
                    // pinch branch.
                    if(handlingSticker != null) {
                        touchMode = TouchMode.ZOOM_WITH_TWO_FINGER;
                    }
                }
            }
            else {
                // The ordinal picks the branch: 4 rebuilds the transform as a pinch, 3 as a drag,
                // any other mode only redraws. These numbers follow TouchMode's declaration order,
                // so reordering that enum changes which mode drags.
                int index = touchMode.ordinal();
                if(index != 3) {
                    if (index == 4) {
                        TransformableDrawable selected3 = handlingSticker;
                        if (selected3 != null) {
                            float newDist = TouchGeometry.spacing(event, getScale());
                            float lastRotateDegree = TouchGeometry.angle(event, getScale());
                            // The transform is rebuilt from savedMatrix on every move, so the
                            // scale and angle are relative to the pinch start and do not compound.
                            tempMatrix.set(savedMatrix);
                            Matrix zoomMatrix = this.tempMatrix;
                            // For example, fingers that were 100 apart and are now 150 apart give
                            // a factor of 1.5.
                            float scaleFactor = newDist / this.startDistance;
                            // Scale and rotation pivot on the finger midpoint converted to canvas
                            // units, keeping the point under the fingers in place.
                            zoomMatrix.postScale(scaleFactor, scaleFactor, this.midPoint.x / this.getScale(), this.midPoint.y / this.getScale());
                            this.tempMatrix.postRotate(lastRotateDegree - this.startAngle, this.midPoint.x / this.getScale(), this.midPoint.y / this.getScale());
                            selected3.transform.set(this.tempMatrix);
                        }
                    }
                }
                else {
                    TransformableDrawable selected5 = handlingSticker;
                    if (selected5 != null) {
                        // Dim the sticker while it is being dragged.
                        Log.d("qqqq", "onTouchDown: " + (stickerOpacity / 2));
                        textDrawable = selected5 instanceof TextDrawable? ((TextDrawable)selected5) : null;
                        if(textDrawable != null) {
                            textDrawable.setAlpha(100);
                        }

                        DrawableItem drawableItem = selected5 instanceof DrawableItem? ((DrawableItem)selected5) : null;
                        if(drawableItem != null) {
                            ((DrawableItem)selected5).setAlpha(100);
                        }
                    }

                    // Translation from finger-down to now, in canvas units, applied to the
                    // baseline. For example, down at 100 px and now at 140 px on x at scale 2
                    // gives 70 - 50 = 20 units.
                    this.tempMatrix.set(this.savedMatrix);
                    Matrix matrix2 = this.tempMatrix;
                    matrix2.postTranslate(
                            (event.getX() / this.getScale()) - this.touchDownPoint.x,
                            (event.getY() / this.getScale()) - this.touchDownPoint.y
                    );

                    TransformableDrawable selected6 = this.handlingSticker;
                    if (selected6 != null) {
                        // Without a selection the rebuilt matrix is discarded, so touching empty
                        // space moves nothing.
                        selected6.transform.set(this.tempMatrix);
                    }
                }

                invalidate();
            }
        }
        else {
            // TOUCH_DOWN is the mode the tap test in ACTION_UP requires.
            this.touchMode = TouchMode.TOUCH_DOWN;
            // The down point is kept in canvas units, matching how the move branch converts later
            // positions.
            this.touchDownPoint = new PointF(event.getX() / getScale(), event.getY() / getScale());
            if (handlingSticker == null){
                midPoint.set(0,0);
            } else {
                // Map the sticker's center through its transform.
                handlingSticker.topLeft.set(handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
                PointF center = handlingSticker.topLeft;
                float[] centerValues = handlingSticker.centerPoint;
                Arrays.fill(centerValues, 0, centerValues.length, 0.0F);
                centerValues[0] = center.x;
                centerValues[1] = center.y;
                // The resulting midPoint is in canvas units, since the transform maps canvas
                // units.
                handlingSticker.transform.mapPoints(handlingSticker.scaleValues, handlingSticker.centerPoint);
                handlingSticker.bottomRight.set(handlingSticker.scaleValues[0],handlingSticker.scaleValues[1]);

                if (handlingSticker.bottomRight != null) {
                    midPoint.set(handlingSticker.bottomRight);
                }
            }
            midPoint = midPoint;
            // These seed startDistance and startAngle from the mapped center and the touch point.
            // A second finger replaces both.
            float midX = midPoint.x / getScale();
            float midY = midPoint.y / getScale();
            double dx = midX - this.touchDownPoint.x;
            double dy = midY - this.touchDownPoint.y;
            this.startDistance = (float) Math.sqrt(dy * dy + dx * dx);
            float angleX = midPoint.x / getScale();
            float angleY = midPoint.y / getScale();
            float downX = this.touchDownPoint.x / getScale();
            this.startAngle = (float) Math.toDegrees(Math.atan2(angleY - this.touchDownPoint.y / getScale(), angleX - downX));
            Iterator<PlaceholderDrawable> it = this.stickerInterceptors.iterator();

            TransformableDrawable sticker = null;
            if(it.hasNext()) {
                Objects.requireNonNull(it.next());
                throw null;
            }
            else {
                // Walks top to bottom, so when stickers overlap the first hit is the one drawn
                // last.
                List<TransformableDrawable> stickers = CollectionsKt.reversed(this.stickers);
                Iterator<TransformableDrawable> it3 = stickers.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    TransformableDrawable sticker3 = it3.next();

                    if (!sticker3.dirty && sticker3.visible) {
                        // Rotate the corners and the touch point back by the sticker's rotation before the hit test.
                        PointF point1 = touchDownPoint;
                        Matrix imageMatrix = new Matrix();
                        Matrix matrix = sticker3.transform;
                        matrix.getValues(sticker3.matrixValues);
                        // For a transform rotated by θ with scale s, index 0 holds cos θ·s and
                        // index 1 holds -sin θ·s. The angle is therefore -θ, and imageMatrix
                        // rotates by -θ. A sticker turned 30° is turned back 30°, so its box is
                        // axis-aligned for the test.
                        double skewY = sticker3.matrixValues[1];
                        matrix.getValues(sticker3.matrixValues);
                        imageMatrix.setRotate(-(float) Math.toDegrees(-Math.atan2(skewY, sticker3.matrixValues[0])));
                        sticker3.mapCorners(sticker3.mappedCornerList);
                        imageMatrix.mapPoints(sticker3.mappedBuffer, sticker3.mappedCorners);
                        AndroidUtils.toPointList(sticker3.mappedBuffer, sticker3.outputList);
                        sticker3.pointBuffer[0] = point1.x;
                        sticker3.pointBuffer[1] = point1.y;
                        imageMatrix.mapPoints(sticker3.rotationBuffer, sticker3.pointBuffer);
                        sticker3.pivot.set(sticker3.rotationBuffer[0], sticker3.rotationBuffer[1]);
                        // The box runs from corner 0 to corner 2 after unrotation. RectF.contains
                        // is false when left ≥ right or top ≥ bottom, so a box whose corner 0
                        // isn't top-left never matches.
                        RectF rect = new RectF();
                        rect.set(
                                sticker3.outputList.get(0).x,
                                sticker3.outputList.get(0).y,
                                sticker3.outputList.get(2).x,
                                sticker3.outputList.get(2).y
                        );
                        if (rect.contains(sticker3.pivot.x, sticker3.pivot.y)) {
                            sticker = sticker3;
                            break;
                        }
                    }
                }


                // A touch on empty canvas sets the selection to null, which deselects.
                this.handlingSticker = sticker;
                OnStickerOperationListener stickerListener = onStickerOperationListener;
                if (sticker != null) {
                    if(stickerListener != null) {
                        stickerListener.onStickerSelected(sticker);
                    }
                } else if (stickerListener != null) {
                    stickerListener.onNothingSelected();
                }

                this.invalidate();

                TransformableDrawable handlingSticker2 = handlingSticker;
                if(handlingSticker2!=null) {
                    // savedMatrix is the baseline that every ACTION_MOVE starts from. It is first
                    // taken here, on the first finger down.
                    savedMatrix.set(handlingSticker2.transform);
                    // Stops a scrolling parent from taking the drag while a sticker is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                TransformableDrawable handlingSticker3 = handlingSticker;
                if (handlingSticker3 != null) {
                    Matrix matrix2 = handlingSticker3.transform;
                    if (matrix2 != null) {
                        // Baseline that ACTION_UP compares against to decide whether a history
                        // entry is needed.
                        matrix2.getValues(this.matrixValues);
                    }
                }
                TransformableDrawable handlingSticker4 = handlingSticker;
                if(handlingSticker4 != null) {
                    // The current paint alpha is saved so release can undo the dimming applied
                    // during the gesture.
                    if (handlingSticker4 instanceof TextDrawable) {
                        int col = ((TextDrawable) handlingSticker4).textPaint.getAlpha();
                        stickerOpacity = col;
                    }
                    if(handlingSticker4 instanceof DrawableItem) {
                        int col = ((DrawableItem) handlingSticker4).paint.getAlpha();
                        stickerOpacity = col;
                    }
                }
            }
        }


        // Consuming every event, including ones outside any sticker, keeps this view as the target
        // for the rest of the gesture.
        return true;
    }

    private final float getScale() {
        return scale;
    }

    /**
     * Takes a percentage. For example, 150 becomes 1.5. requestLayout is needed because onMeasure
     * multiplies the view size by scale.
     */
    private final void setScale(float scale) {
        this.scale = scale / 100.0f;
        invalidate();
        requestLayout();
    }

    public final Bitmap getBitmap() {
        // The view must be laid out first; createBitmap throws for a width or height of 0.
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        // Suppresses the selection border while drawing into the export bitmap; draw() also paints
        // the background and effect layer.
        this.exporting = true;
        draw(canvas);
        exporting = false;
        return bmp;
    }

    public final float getCenterX() {
        return this.centerX;
    }

    public final float getCenterY() {
        return this.centerY;
    }

    public final String getDirection() {
        return this.direction;
    }


    public final int getDisplayHeight() {
        return this.displayHeight;
    }


    public final int getDisplayWidth() {
        return this.displayWidth;
    }

    public final int getDynamicHeight() {
        return this.dynamicHeight;
    }

    public final int getDynamicWidth() {
        return this.dynamicWidth;
    }

    public final float getExtraHeight() {
        return this.extraHeight;
    }

    public final int getExtraWidth() {
        return this.extraWidth;
    }

    public final Paint getGridPaint() {
        return this.gridPaint;
    }

    public final float getGridSize() {
        return this.gridSize;
    }

    public final PointF getMid() {
        return this.midPoint;
    }

    /**
     * Returns the live baseline array, not a copy, so writes to it change what ACTION_UP compares
     * against.
     */
    public final float[] getOldMVal() {
        return this.matrixValues;
    }

    public final Paint getRectPaint() {
        return this.rectPaint;
    }

    /**
     * The live list; its indices are the keys used by StickerHistory.
     */
    public final ArrayList<TransformableDrawable> getStickerArrayList() {
        return this.stickers;
    }

    /**
     * Topmost sticker first, as a new list, so changing it leaves stickers unchanged.
     */
    public final List<TransformableDrawable> getStickerArrayListReverse() {
        return CollectionsKt.reversed(this.stickers);
    }

    /**
     * Sizes the canvas to the aspect of dynamicWidth to dynamicHeight, fitting display width when
     * landscape or square and available height when portrait, then multiplies by scale. For
     * example, a 1080-wide display with a 400:300 ratio at scale 1 gives 1080 × 810. If both
     * dynamic values are 0, 0f / 0f is NaN and the int cast gives height 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = displayWidth;
        this.viewHeight = displayHeight - (int) this.extraHeight;
        int dynamicWidth = this.dynamicWidth;
        int dynamicHeight = this.dynamicHeight;
        if (dynamicWidth >= dynamicHeight) {
            int width = (int) (this.viewWidth * this.getScale());
            int height = (int) (((float) this.viewWidth) * this.getScale() * (((float) dynamicHeight) / ((float) dynamicWidth)));
            setMeasuredDimension(width, height);
        } else {
            int height2 = (int) (this.viewHeight * this.getScale());
            int width2 = (int) (((float) this.viewHeight) * this.getScale() * (((float) dynamicWidth) / ((float) dynamicHeight)));
            setMeasuredDimension(width2, height2);
        }
    }

    /**
     * Keeps viewWidth and viewHeight equal to the laid-out size until the next onMeasure replaces
     * them with display-based values.
     */
    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * Replaces the View background with the bitmap. This is not recorded in the history and is not
     * scaled with the stickers.
     */
    public final void setBackgroundImage(Bitmap bitmap) {
        Log.d("abc", "setBackgroundImage: called");
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    public final void setCenterX(float value) {
        this.centerX = value;
    }

    public final void setCenterY(float value) {
        this.centerY = value;
    }

    public final void setDirection(String value) {
        this.direction = value;
    }

    public final void setDisplayHeight(int value) {
        this.displayHeight = value;
    }

    public final void setDisplayWidth(int value) {
        this.displayWidth = value;
    }

    public final void setDynamicHeight(int value) {
        this.dynamicHeight = value;
    }

    public final void setDynamicWidth(int value) {
        this.dynamicWidth = value;
    }

    public final void setExtraHeight(float value) {
        this.extraHeight = value;
    }

    public final void setExtraWidth(int value) {
        this.extraWidth = value;
    }

    public final void setGridPaint(Paint paint) {
        this.gridPaint = paint;
    }

    /**
     * Redraws after the grid size changes.
     */
    public final void setGridSize(float value) {
        this.gridSize = value;
        invalidate();
    }

    /**
     * Replaces the pivot object the pinch uses; the next POINTER_DOWN writes into whatever object
     * is set here.
     */
    public final void setMid(PointF pointF) {
        this.midPoint = pointF;
    }

    /**
     * The array passed here becomes the baseline ACTION_UP compares against and is written by the
     * next finger down or nudge.
     */
    public final void setOldMVal(float[] values) {
        this.matrixValues = values;
    }

    /**
     * Receives selection, deselection and double-tap callbacks from onTouchEvent; null disables
     * them.
     */
    public final void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    public final void setRectPaint(Paint paint) {
        this.rectPaint = paint;
    }

}
