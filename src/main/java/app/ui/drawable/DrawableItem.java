/*
 * Wraps an ordinary Android Drawable as a transformable layer whose size is that drawable's
 * intrinsic size. draw applies the stored alpha and color filter to the wrapped drawable and
 * paints it under the layer's own transform.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableItem extends TransformableDrawable {
    public int rotation;
    public int alpha;
    public Drawable drawable;
    public ColorFilter colorFilter;
    public Rect bounds;
    public Paint paint;

    @Override
    public void draw(Canvas canvas) {
        // Bounds are reset from the intrinsic size on every draw, so a change in the wrapped
        // drawable's size takes effect on the next frame.
        this.bounds.set(0, 0, this.getWidth(), this.getHeight());
        Matrix mtx = this.transform;
        // Because of save and restoreToCount in finally, the concatenated transform never reaches
        // anything drawn after this layer, even if drawing throws.
        int state = canvas.save();
        canvas.concat(mtx);
        try {
            this.drawable.setAlpha(this.alpha);
            this.drawable.setBounds(this.bounds);
            this.drawable.setColorFilter(this.colorFilter);
            this.drawable.draw(canvas);
        } finally {
            canvas.restoreToCount(state);
        }

    }

    /**
     * The value is kept in alpha, which draw applies to the wrapped drawable; paint is updated as
     * well.
     */
    public final void setAlpha(int value) {
        this.paint.setAlpha(value);
        this.alpha = value;
    }

    public DrawableItem(Drawable drawable) {
        super();
        this.drawable = drawable;
        // Starts fully opaque on the 0 to 255 alpha scale.
        this.alpha = 255;
        this.bounds = new Rect();
        this.paint = new Paint();
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }
}
