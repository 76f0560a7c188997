package app.data.quotes

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.os.Looper
import com.velnonor.text_on_photo.data.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// A plain Application: these tests need the assets, not the app's start chain.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainLocalSourceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val source = MainLocalSource(context)

    /** Runs a fetch off the main thread while the main looper serves its Dispatchers.Main hop. */
    private fun <T> load(fetch: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { fetch() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { job.await() }
    }

    private fun <T> dataOf(result: Result<T>): T {
        assertTrue("expected Success but was $result", result is Result.Success)
        return result.data
    }

    private fun assetFiles(dir: String) = context.assets.list(dir)!!.toList()

    @Test
    fun backgroundCategoriesStartWithAllThenTheAssetFolders() {
        val categories = dataOf(load { source.fetchBackgroundCategories() })
        assertEquals("All", categories[0])
        assertEquals(assetFiles("backgrounds"), categories.drop(1))
        assertTrue(categories.size > 1)
    }

    @Test
    fun allBackgroundsJoinEveryCategoryWithTheirSizes() {
        val images = dataOf(load { source.fetchBackgroundImages("All") })
        val expected = assetFiles("backgrounds").flatMap { category ->
            assetFiles("backgrounds/$category").map { "file:///android_asset/backgrounds/$category/$it" }
        }
        assertEquals(expected.sorted(), images.map { it.path }.sorted())
        assertTrue(images.all { it.width > 0 && it.height > 0 })
    }

    @Test
    fun stickersFontsEffectsAndGradientsComeFromTheAssets() {
        val category = assetFiles("stickers").first()
        assertEquals(
            assetFiles("stickers/$category").map { "file:///android_asset/stickers/$category/$it" },
            dataOf(load { source.fetchStickerItems(category) })
        )
        assertEquals(assetFiles("fonts").map { "fonts/$it" }, dataOf(load { source.fetchFonts() }))
        val effects = dataOf(load { source.fetchBackgroundEffects() })
        assertEquals(assetFiles("effects").sumOf { assetFiles("effects/$it").size }, effects.size)
        assertTrue(effects.all { it.startsWith("file:///android_asset/effects/") && it.endsWith(".png") })
        assertEquals(
            assetFiles("gradientColor").map { "file:///android_asset/gradientColor/$it" },
            dataOf(load { source.fetchGradientColors() })
        )
    }

    @Test
    fun anUnknownCategoryIsEmptyAndAFailingLoadIsAnError() {
        assertEquals(emptyList<String>(), dataOf(load { source.fetchStickerItems("NoSuchCategory") }))

        val broken = MainLocalSource(object : ContextWrapper(context) {
            override fun getAssets(): AssetManager = throw IllegalStateException("assets unavailable")
        })
        val result = load { broken.fetchFonts() }
        assertTrue(result is Result.Error)
        assertEquals("assets unavailable", result.error?.message)
    }
}
