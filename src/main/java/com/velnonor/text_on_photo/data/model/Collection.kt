/*
 * Mutable value holder for one collection entry; only answer may be null.
 */
package com.velnonor.text_on_photo.data.model

data class Collection(
    var id: Int,
    var parent_id: Int,
    var description: String,
    var answer: String?,
    var total_up_vote: Int,
    var total_down_vote: Int,
)
