/*
 * Mutable value holder for one category record, compared field by field.
 */
package com.velnonor.text_on_photo.data.model

data class Category(var id: Int, var parent_id: Int, var title: String, var icon_url: String?, var sort_weight: Int)
