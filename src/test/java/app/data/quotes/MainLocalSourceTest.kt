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

    @Test
    fun backgroundCategoriesStartWithAllThenTheAssetFolders() {
        val categories = dataOf(load { source.fetchBackgroundCategories() })
        assertEquals(listOf("All", "Nature", "Sky", "Warm"), categories)
    }

    @Test
    fun allBackgroundsJoinEveryCategoryWithTheirSizes() {
        val images = dataOf(load { source.fetchBackgroundImages("All") })
        assertEquals(11, images.size)
        assertTrue(images.any { it.path == "file:///android_asset/backgrounds/Sky/sky_2.png" && it.width == 120 && it.height == 90 })
        assertTrue(images.all { it.width > 0 && it.height > 0 })
    }

    @Test
    fun stickersFontsEffectsAndGradientsComeFromTheAssets() {
        assertEquals(listOf("Hearts", "Shapes"), dataOf(load { source.fetchStickerCategories() }))
        assertEquals(
            (1..3).map { "file:///android_asset/stickers/Hearts/heart_$it.png" },
            dataOf(load { source.fetchStickerItems("Hearts") })
        )
        assertEquals(
            listOf("fonts/DejaVuSans.ttf", "fonts/DejaVuSansMono.ttf", "fonts/DejaVuSerif-Bold.ttf"),
            dataOf(load { source.fetchFonts() })
        )
        val effects = dataOf(load { source.fetchBackgroundEffects() })
        assertEquals(4, effects.size)
        assertTrue(effects.contains("file:///android_asset/effects/Shade/shade_1.png"))
        assertEquals(6, dataOf(load { source.fetchGradientColors() }).size)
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
