/*
 * Gives a tool label one colour for its text and for all four of its icons.
 */
package app.attrs

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Colours the label and tints its compound drawables (the tool icon) with the colour resource.
 */
fun setDrawableColor(view: TextView, context: Context, colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    view.setTextColor(color)
    for (drawable in view.compoundDrawablesRelative) {
        // Null slots are skipped, and mutate keeps the tint off other users of the same drawable.
        drawable?.mutate()?.setTint(color)
    }
}
