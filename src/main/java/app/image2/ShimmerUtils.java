/*
 * Builds a loading-placeholder drawable with a linear alpha highlight that starts by itself and
 * sweeps every 1200 ms with no tilt. Each call returns a new drawable and a new shimmer.
 */
package app.image2;

import android.graphics.drawable.Drawable;
import android.view.inputmethod.InputMethodManager;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;

public final class ShimmerUtils {
    public static InputMethodManager inputMethodManager;

    public static final Drawable createShimmerDrawable() {
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setShape(Shimmer.Shape.LINEAR)
                // base color alpha 0.9
                .setBaseAlpha(0.9F)
                .setAutoStart(true)
                .setDropoff(1.0F)
                .setDuration(1200L)
                // highlight color fully opaque
                .setHighlightAlpha(1.0F)
                .setTilt(0.0F)
                .build();

        ShimmerDrawable drawable = new ShimmerDrawable();
        drawable.setShimmer(shimmer);
        return drawable;
    }
}
