/*
 * Base for canvas layers that carry their own Matrix. Subclasses supply the content drawable, the
 * draw routine and an untransformed width and height. This class holds the transform together with
 * reusable float arrays, points and lists. mapCorners runs that width and height through the
 * transform to get the four corner points, reusing its buffers rather than allocating new arrays
 * on each call. A new layer starts with an identity matrix and visible set to true.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import app.attrs.AndroidUtils;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class TransformableDrawable {
    public Matrix transform;
    public boolean visible;
    public boolean dirty;
    public final float[] matrixValues;
    public final float[] pointBuffer;
    public PointF topLeft;
    public PointF bottomRight;
    public final float[] centerPoint;
    public final float[] scaleValues;
    public final float[] cornerValues;
    public final ArrayList<PointF> cornerList;
    public final float[] mappedCorners;
    public final ArrayList<PointF> mappedCornerList;
    public final float[] mappedBuffer;
    public final ArrayList<PointF> outputList;
    public final float[] rotationBuffer;
    public final PointF pivot;

    /**
     * Maps the four corners of the untransformed bounds through the transform matrix.
     * The result goes into {@code output}, or into an internal list when it is null.
     */
    public final ArrayList<PointF> mapCorners(ArrayList<PointF> output) {
        // Corners go in order top-left, top-right, bottom-right, bottom-left in local coordinates.
        // Width 100 and height 50 give (0,0), (100,0), (100,50), (0,50).
        this.cornerList.clear();
        this.cornerList.add(new PointF(0.0F, 0.0F));
        this.cornerList.add(new PointF((float) this.getWidth(), 0.0F));
        this.cornerList.add(new PointF((float) this.getWidth(), (float) this.getHeight()));
        this.cornerList.add(new PointF(0.0F, (float) this.getHeight()));
        // Flatten the corner points into x/y pairs
        float[] values = this.cornerValues;
        // Clears the eight slots, then stores the points as x0,y0 through x3,y3.
        Arrays.fill(values, 0, values.length, 0.0F);
        int index = 0;
        for (PointF point : this.cornerList) {
            values[index++] = point.x;
            values[index++] = point.y;
        }
        // Writes the transformed pairs into mappedCorners. A translation of (10,20) moves (100,50)
        // to (110,70).
        this.transform.mapPoints(this.mappedCorners, this.cornerValues);
        // With a null output the same mappedCornerList object is handed back on every call, so
        // callers share it.
        ArrayList<PointF> result = output != null ? output : this.mappedCornerList;
        AndroidUtils.toPointList(this.mappedCorners, result);
        return result;
    }

    public abstract Drawable getDrawable();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Array sizes match their uses: nine values for a 3x3 matrix, two for one point, eight for
     * four corners.
     */
    public TransformableDrawable() {
        this.transform = new Matrix();
        this.visible = true;
        this.matrixValues = new float[9];
        this.pointBuffer = new float[2];
        this.topLeft = new PointF();
        this.bottomRight = new PointF();
        this.centerPoint = new float[2];
        this.scaleValues = new float[2];
        this.cornerValues = new float[8];
        this.cornerList = new ArrayList<>();
        this.mappedCorners = new float[8];
        this.mappedCornerList = new ArrayList<>();
        this.mappedBuffer = new float[8];
        this.outputList = new ArrayList<>();
        this.rotationBuffer = new float[2];
        this.pivot = new PointF();
    }
}
