package app.image2;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.inputmethod.InputMethodManager;

import java.util.Objects;

/**
 * Builds a shimmer drawable with fixed settings.
 */
public final class ShimmerUtils {
    public static InputMethodManager inputMethodManager;

    public static final Drawable createShimmerDrawable() {
        b.d.a.a shimmer = new b.d.a.a();
        shimmer.l = true;
        shimmer.e = 0;
        // base color alpha 0.9
        shimmer.d = (int) (Math.min(1.0F, Math.max(0.0F, 0.9F)) * 255.0F) << 24 | shimmer.d & 0xffffff;
        shimmer.j = true;
        shimmer.h = 1.0F;
        shimmer.o = 1200L;
        // highlight color fully opaque
        int highlightColor = (int) (Math.min(1.0F, Math.max(0.0F, 1.0F)) * 255.0F) << 24 | shimmer.c & 0xffffff;
        shimmer.c = highlightColor;
        shimmer.i = 0.0F;

        int shape = shimmer.e;
        int[] colors = shimmer.b;
        // e is set to 0 above, so only this first branch runs: base, highlight, highlight, base.
        if (shape != 1) {
            colors[0] = shimmer.d;
            colors[1] = highlightColor;
            colors[2] = highlightColor;
            colors[3] = shimmer.d;
        } else {
            colors[0] = highlightColor;
            colors[1] = highlightColor;
            colors[2] = shimmer.d;
            colors[3] = shimmer.d;
        }
        float[] positions = shimmer.a;
        if (shape != 1) {
            // With h = 1.0 the stops are 0, 0.4995, 0.5005, 1.0: base at both ends, highlight in
            // the middle.
            positions[0] = Math.max((1.0F - shimmer.h) / 2.0F, 0.0F);
            positions[1] = Math.max(0.4995F, 0.0F);
            positions[2] = Math.min(0.5005F, 1.0F);
            positions[3] = Math.min((shimmer.h + 1.0F) / 2.0F, 1.0F);
        } else {
            positions[0] = 0.0F;
            positions[1] = Math.min(0.0F, 1.0F);
            positions[2] = Math.min(shimmer.h + 0.0F, 1.0F);
            positions[3] = 1.0F;
        }

        b.d.a.b_2 drawable = new b.d.a.b_2();
        drawable.f = shimmer;
        // l is set true above, so DST_IN is used: drawn content shows only where the gradient has
        // alpha.
        drawable.b_5.setXfermode(new PorterDuffXfermode(drawable.f.l ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        drawable.b();
        if (drawable.f != null) {
            // replace any running animator, keeping its started state
            ValueAnimator oldAnimator = drawable.e;
            boolean started;
            if (oldAnimator != null) {
                started = oldAnimator.isStarted();
                drawable.e.cancel();
                drawable.e.removeAllUpdateListeners();
            } else {
                started = false;
            }
            float[] values = new float[2];
            values[0] = 0.0F;
            Objects.requireNonNull(drawable.f);
            // 0L / 1200 is 0, so the animator runs from 0 to 1.0 over o ms, here 1200.
            values[1] = 0L / drawable.f.o + 1.0F;
            drawable.e = ValueAnimator.ofFloat(values);
            drawable.e.setRepeatMode(drawable.f.n);
            drawable.e.setRepeatCount(drawable.f.m);
            drawable.e.setDuration(drawable.f.o + 0L);
            drawable.e.addUpdateListener(drawable.a_4);
            if (started) {
                drawable.e.start();
            }
        }
        drawable.invalidateSelf();
        ValueAnimator animator = drawable.e;
        // Starts only once a callback is set; a drawable not yet on a view stays idle here.
        if (animator != null && !animator.isStarted() && drawable.getCallback() != null) {
            drawable.e.start();
        }
        return drawable;
    }
}
