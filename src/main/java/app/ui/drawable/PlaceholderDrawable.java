/*
 * Subclass of DrawableItem constructed with no wrapped drawable, through a protected constructor.
 */
package app.ui.drawable;

import android.graphics.Canvas;

public final class PlaceholderDrawable extends DrawableItem {
    @Override
    public void draw(Canvas canvas) {
        throw null;
    }

    protected PlaceholderDrawable() {
        super(null);
    }
}
