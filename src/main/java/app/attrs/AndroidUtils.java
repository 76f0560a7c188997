/*
 * Static helpers for views and activities. They convert dp and sp to pixels, pack a flat
 * coordinate array into PointF objects, colour text and set a state tag, show short toasts, launch
 * activities, check state and look up Hilt's default view-model factories. Several public methods
 * only forward to another one under a second name, so both names behave the same and any change
 * belongs in the method that does the work. Nothing is stored: every call reads what it needs from
 * the Context, view or arguments passed in.
 */
package app.attrs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.List;

/**
 * The app's own small view and unit helpers.
 */
public final class AndroidUtils {

    /**
     * The class holds only static methods and is never instantiated.
     */
    private AndroidUtils() {
    }

    public static float toPixels(Context context, float dp) {
        // Forwards unchanged to dpToPx.
        return dpToPx(context, dp);
    }

    public static float dpToPx(Context context, float dp) {
        // Scales by the display density, so 16dp on a screen of density 2.0 gives 32px; the float
        // result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        // Like dpToPx but also applies the user's font scale, so sizes follow the system font
        // setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Turns x,y pairs into points, replacing the contents of the given list.
     */
    public static void toPointList(float[] values, List<PointF> out) {
        out.clear();
        // The test i + 1 < length stops before an unpaired last value: {1, 2, 3} yields one point
        // (1, 2) and drops the 3, and an empty array leaves out empty.
        for (int i = 0; i + 1 < values.length; i += 2) {
            out.add(new PointF(values[i], values[i + 1]));
        }
    }

    /**
     * Colours the text; the tag ("active" or "") marks the state.
     */
    public static void applyColor(TextView textView, Context context, int colorRes, String tag) {
        setTextColorRes(textView, context, colorRes);
        textView.setTag(tag);
    }

    /**
     * A second name for applyColor, with the same colour and tag.
     */
    public static void applyTextColor(TextView textView, Context context, int colorRes, String tag) {
        applyColor(textView, context, colorRes, tag);
    }

    public static void setTextColorRes(TextView textView, Context context, int colorRes) {
        // ContextCompat.getColor resolves the resource to an ARGB int, honouring the context's
        // theme on newer platform versions.
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void launchActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static void startActivity(Activity activity, Class<?> target) {
        launchActivity(activity, target);
    }

    /**
     * Throws an IllegalStateException with the message unless the condition holds.
     */
    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Hilt's view-model factory for the fragment, or null when it has none.
     */
    public static ViewModelProvider.Factory getFragmentViewModelFactory(Fragment fragment) {
        return DefaultViewModelFactories.getFragmentFactory(fragment);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment) {
        return getFragmentViewModelFactory(fragment);
    }

    /**
     * Hilt's view-model factory for the activity, or null when it has none.
     */
    public static ViewModelProvider.Factory getActivityViewModelFactory(ComponentActivity activity) {
        return DefaultViewModelFactories.getActivityFactory(activity);
    }

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity) {
        return getActivityViewModelFactory(activity);
    }
}
