/*
 * Describes an image by path, pixel size and optional type, and derives its width-to-height ratio
 * and a matching scaled height.
 */
package com.velnonor.text_on_photo.data.model

data class ImageData(val path: String, val width: Int = 0, val height: Int = 0, val  type:String? = null){
    fun getScaledDimension(originalWidth: Int): Pair<Int, Int> {
        val scaledWidth = originalWidth
        // Preserves the ratio: a 1000x500 image at width 400 gives 400 / 2.0 = 200.
        val scaledHeight = (scaledWidth / (width.toFloat() / height)).toInt()
        return Pair(scaledWidth, scaledHeight)
    }

    fun getAspectRatio(): Float {
        return width.toFloat() / height.toFloat()
    }
}
