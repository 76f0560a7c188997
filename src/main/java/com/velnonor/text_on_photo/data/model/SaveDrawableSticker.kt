/*
 * Mutable pair of hue and opacity integers for a drawable sticker.
 */
package com.velnonor.text_on_photo.data.model

data class SaveDrawableSticker(
    var drawableHue: Int,
    var drawableOpacity: Int
)
