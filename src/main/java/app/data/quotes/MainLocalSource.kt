/*
 * Serves the app's bundled assets (background images, gradient colors, stickers, fonts and
 * effects) as path lists through the ContentRepository suspend methods. Each fetch method moves to
 * the IO dispatcher, waits 500 ms, logs its thread on IO and then on Main, and wraps the matching
 * listing call in Result.Success, or in Result.Error if it throws. Every listing goes through
 * listAssets, which reads asset folders through the held Context. Backgrounds are also turned into
 * ImageData by reading each file's header.
 */
package app.data.quotes

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import app.listeners.ContentRepository
import com.velnonor.text_on_photo.data.model.ImageData
import com.velnonor.text_on_photo.data.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MainLocalSource(private val context: Context) : ContentRepository {

    /**
     * The leading "All" is a pseudo-category with no folder of its own; loadImageData expands it
     * into every real folder under backgrounds.
     */
    fun listBackgroundCategories(): List<String> =
        listOf("All") + listAssets("backgrounds")

    fun listGradientColors(): List<String> =
        listAssets("gradientColor").map { "file:///android_asset/gradientColor/$it" }

    /**
     * The category is put into both the listed folder and the URI, so an unknown folder gives an
     * empty list rather than an error.
     */
    fun listStickers(category: String): List<String> =
        listAssets("stickers/$category").map { "file:///android_asset/stickers/$category/$it" }

    fun listFonts(): List<String> =
        listAssets("fonts").map { "fonts/$it" }

    /**
     * Walks two levels and treats each child of effects as a category folder, so
     * effects/glow/a.png and effects/blur/b.png give two URIs in folder order.
     */
    fun listEffects(): List<String> {
        val result = mutableListOf<String>()
        listAssets("effects").forEach { category ->
            listAssets("effects/$category").forEach { file ->
                result.add("file:///android_asset/effects/$category/$file")
            }
        }
        return result
    }

    override suspend fun fetchBackgroundImages(category: String): Result<List<ImageData>> =
        withContext(Dispatchers.IO) {
            Log.d("MainLocalSource", "fetchInIOThread (IO): thread=${Thread.currentThread()}")
            // The wait sits before the try, so a cancellation during it surfaces as
            // CancellationException instead of becoming Result.Error.
            delay(500)
            // Switches to Main only to log the thread, then resumes on IO for the read below.
            withContext(Dispatchers.Main) {
                Log.d("MainLocalSource", "fetchInIOThread (Main): thread=${Thread.currentThread()}")
            }
            // Any Exception from listing or decoding, such as an IOException from
            // AssetManager.open, is returned as Result.Error rather than thrown.
            try {
                Result.Success(loadImageData(category))
            } catch (error: Exception) {
                Log.e("MainLocalSource", "fetchInIOThread: catch", error)
                Result.Error(error)
            }
        }

    override suspend fun fetchBackgroundCategories(): Result<List<String>> =
        withContext(Dispatchers.IO) {
            Log.d("MainLocalSource", "fetchInIOThread (IO): thread=${Thread.currentThread()}")
            delay(500)
            withContext(Dispatchers.Main) {
                Log.d("MainLocalSource", "fetchInIOThread (Main): thread=${Thread.currentThread()}")
            }
            try {
                Result.Success(listBackgroundCategories())
            } catch (error: Exception) {
                Log.e("MainLocalSource", "fetchInIOThread: catch", error)
                Result.Error(error)
            }
        }

    override suspend fun fetchBackgroundEffects(): Result<List<String>> =
        withContext(Dispatchers.IO) {
            Log.d("MainLocalSource", "fetchInIOThread (IO): thread=${Thread.currentThread()}")
            delay(500)
            withContext(Dispatchers.Main) {
                Log.d("MainLocalSource", "fetchInIOThread (Main): thread=${Thread.currentThread()}")
            }
            try {
                Result.Success(listEffects())
            } catch (error: Exception) {
                Log.e("MainLocalSource", "fetchInIOThread: catch", error)
                Result.Error(error)
            }
        }

    override suspend fun fetchStickerCategories(): Result<List<String>> =
        withContext(Dispatchers.IO) {
            Log.d("MainLocalSource", "fetchInIOThread (IO): thread=${Thread.currentThread()}")
            delay(500)
            withContext(Dispatchers.Main) {
                Log.d("MainLocalSource", "fetchInIOThread (Main): thread=${Thread.currentThread()}")
            }
            try {
                // Returns bare folder names, the form listStickers takes as its category argument.
                Result.Success(listAssets("stickers"))
            } catch (error: Exception) {
                Log.e("MainLocalSource", "fetchInIOThread: catch", error)
                Result.Error(error)
            }
        }

    override suspend fun fetchGradientColors(): Result<List<String>> =
        withContext(Dispatchers.IO) {
            Log.d("MainLocalSource", "fetchInIOThread (IO): thread=${Thread.currentThread()}")
            delay(500)
            withContext(Dispatchers.Main) {
                Log.d("MainLocalSource", "fetchInIOThread (Main): thread=${Thread.currentThread()}")
            }
            try {
                Result.Success(listGradientColors())
            } catch (error: Exception) {
                Log.e("MainLocalSource", "fetchInIOThread: catch", error)
                Result.Error(error)
            }
        }

    override suspend fun fetchStickerItems(category: String): Result<List<String>> =
        withContext(Dispatchers.IO) {
            Log.d("MainLocalSource", "fetchInIOThread (IO): thread=${Thread.currentThread()}")
            delay(500)
            withContext(Dispatchers.Main) {
                Log.d("MainLocalSource", "fetchInIOThread (Main): thread=${Thread.currentThread()}")
            }
            try {
                Result.Success(listStickers(category))
            } catch (error: Exception) {
                Log.e("MainLocalSource", "fetchInIOThread: catch", error)
                Result.Error(error)
            }
        }

    override suspend fun fetchFonts(): Result<List<String>> =
        withContext(Dispatchers.IO) {
            Log.d("MainLocalSource", "fetchInIOThread (IO): thread=${Thread.currentThread()}")
            delay(500)
            withContext(Dispatchers.Main) {
                Log.d("MainLocalSource", "fetchInIOThread (Main): thread=${Thread.currentThread()}")
            }
            try {
                Result.Success(listFonts())
            } catch (error: Exception) {
                Log.e("MainLocalSource", "fetchInIOThread: catch", error)
                Result.Error(error)
            }
        }

    /**
     * For "All", recurses once per real category and skips the "All" entry, which would otherwise
     * recurse forever, then shuffles the result. With folders A of 2 files and B of 3, this gives
     * 5 ImageData in a random order on each call.
     */
    fun loadImageData(category: String): List<ImageData> {
        if (category == "All") {
            val mutableImagesList = mutableListOf<ImageData>()

            listBackgroundCategories().forEach { currentCategory ->
                if (currentCategory == "All") return@forEach
                mutableImagesList.addAll(loadImageData(currentCategory))
            }
            val mutableImageList = mutableImagesList.toMutableList()
            mutableImageList.shuffle()

            return mutableImageList
        }
        // Opens every file in the folder to read its header, so the cost grows with the file
        // count, and logs the thread once per file.
        return listAssets("backgrounds/$category").map { name ->
            "file:///android_asset/backgrounds/$category/$name".also {
                Log.d("MainLocalSource", "getImageData: thread=${Thread.currentThread()}")
            }.toImageData()
        }
    }

    /**
     * Strips the URI prefix back to an asset-relative path for AssetManager.open, while ImageData
     * keeps the full URI as its path; use closes the stream even if decoding throws.
     */
    private fun String.toImageData(): ImageData {
        val assetPath = this.removePrefix("file:///android_asset/")
        return context.assets.open(assetPath).use { inputStream ->
            // Decode only the bounds and MIME type, not the pixels.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills options;
            // for an undecodable file, outWidth and outHeight stay -1 and outMimeType is null.
            BitmapFactory.decodeStream(inputStream, null, options)
            ImageData(
                path = this,
                width = options.outWidth,
                height = options.outHeight,
                type = options.outMimeType,
            )
        }
    }

    /**
     * A null from AssetManager.list becomes an empty list, and distinct collapses repeated first
     * names, so Hearts/heart_1.png and Hearts/heart_2.png yield a single Hearts.
     */
    fun listAssets(path: String): List<String> =
        // Robolectric, the app's host here, lists a folder's whole tree ("Hearts/heart_1.png");
        // a device lists its children. The first name of each entry is the child either way.
        context.assets.list(path)?.map { it.substringBefore('/') }?.distinct() ?: emptyList()
}
