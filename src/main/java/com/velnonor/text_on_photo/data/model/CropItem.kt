/*
 * Holds a crop's integer position and size, ratio string and read-only color.
 */
package com.velnonor.text_on_photo.data.model

data class CropItem(
    var x: Int,
    var y: Int,
    var width: Int,
    var height: Int,
    var ratio: String,
    val color:Int
    )
