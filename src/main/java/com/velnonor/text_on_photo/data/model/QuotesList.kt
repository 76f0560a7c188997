/*
 * Pairs a list of categories with a list of collections in one value.
 */
package com.velnonor.text_on_photo.data.model

data class QuotesList(
    val categories: List<Category>,
    val collections: List<Collection>,

    )
