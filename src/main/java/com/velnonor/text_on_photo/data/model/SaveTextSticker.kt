/*
 * Holds one text item's whole styling state as a single mutable value, covering content, colors,
 * size, stroke, skew, opacity, shadow, alignment, typeface, underline, bold and spacing.
 */
package com.velnonor.text_on_photo.data.model

import android.graphics.Typeface
import android.text.Layout

/**
 * Equality, hashCode and copy cover all nineteen properties, and every property is var, so
 * changing one alters the hash of an instance already stored in a hash-based collection.
 */
data class SaveTextSticker(
    var text: String,
    var textColor: Int,
    var textBackgroundColor: Int,
    var textSize: Float,
    var textStrokeSize: Float,
    var textStrokeColor: Int,
    var textSkew: Float,
    var textOpacity: Int,
    var textShadowOpacity: Float,
    var textShadowVertical: Float,
    var textShadowHorizontal: Float,
    var textAlignment: Layout.Alignment,
    var textTypeFace: Typeface,
    var underlineText: Boolean,
    var fakeBoldText: Boolean,
    var isAlignmentClicked: Boolean,
    var lineSpacing: Float,
    var letterSpacing: Float,
    var wordSpacing: Float
)
