/*
 * Pure math over a MotionEvent's first two pointers, keeping no state.
 */
package app.lib.sticker.ui.touch;

import android.view.MotionEvent;

/**
 * Distance and angle between the first two pointers of a touch, in canvas units (view pixels
 * divided by the scale).
 */
public final class TouchGeometry {

    private TouchGeometry() {
    }

    public static float spacing(MotionEvent event, float scale) {
        // A single-finger event gives 0 instead of failing on getX(1).
        if (event.getPointerCount() < 2) {
            return 0.0F;
        }
        float dx = (event.getX(0) - event.getX(1)) / scale;
        float dy = (event.getY(0) - event.getY(1)) / scale;
        // Pointers at (0, 0) and (60, 80) with scale 2 give dx -30 and dy -40, so the spacing is
        // 50.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * In degrees, from the second pointer to the first.
     */
    public static float angle(MotionEvent event, float scale) {
        if (event.getPointerCount() < 2) {
            return 0.0F;
        }
        double dx = (event.getX(0) - event.getX(1)) / scale;
        double dy = (event.getY(0) - event.getY(1)) / scale;
        // atan2 gives a result from -180 to 180 degrees.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
