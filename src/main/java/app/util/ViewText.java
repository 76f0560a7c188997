/*
 * Writes an integer followed by one character into a TextView.
 */
package app.util;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small text helpers for views.
 */
public final class ViewText {

    private ViewText() {
    }

    /**
     * Shows value followed by suffix, e.g. 50 and '%' give "50%". name names the view in the
     * null-check message.
     */
    public static void setNumberWithSuffix(TextView textView, String name, int value, char suffix) {
        Intrinsics.checkNotNullExpressionValue(textView, name);
        // The char is appended after String.valueOf, so -5 and 'x' give "-5x".
        textView.setText(String.valueOf(value) + suffix);
    }
}
