/*
 * Contract for loading the lists of content that the screens offer; each call suspends until its
 * result is ready.
 */
package app.listeners

import com.velnonor.text_on_photo.data.model.ImageData
import com.velnonor.text_on_photo.data.model.Result

/**
 * Each lookup is a suspend call that returns a Result; fetchBackgroundImages yields ImageData items,
 * and the rest yield strings.
 */
interface ContentRepository {

    suspend fun fetchBackgroundCategories(): Result<List<String>>

    suspend fun fetchBackgroundEffects(): Result<List<String>>

    /**
     * category picks which sticker group is listed.
     */
    suspend fun fetchStickerItems(category: String): Result<List<String>>

    suspend fun fetchGradientColors(): Result<List<String>>

    suspend fun fetchFonts(): Result<List<String>>

    suspend fun fetchStickerCategories(): Result<List<String>>

    /**
     * Images are looked up per category, as stickers are.
     */
    suspend fun fetchBackgroundImages(category: String): Result<List<ImageData>>
}
