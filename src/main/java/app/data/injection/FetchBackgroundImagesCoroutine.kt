/*
 * Serves as the body of a flow of background images for one category. It first emits a loading
 * result holding ten placeholder ImageData entries, then emits what the local source returns for
 * that category. It skips the second emission when the category is the "_NULL" placeholder. The
 * holder and category are fixed at construction, so each collection repeats these steps for the
 * same category.
 */
package app.data.injection

import android.util.Log
import com.velnonor.text_on_photo.data.model.ImageData
import com.velnonor.text_on_photo.data.model.Result
import kotlinx.coroutines.flow.FlowCollector

class FetchBackgroundImagesCoroutine(
    private val repo: LocalSourceHolder,
    private val category: String,
) : suspend (FlowCollector<Result<@JvmSuppressWildcards List<ImageData>>>) -> Unit {
    override suspend operator fun invoke(
        flowCollector: FlowCollector<Result<List<ImageData>>>,
    ) {
        Log.d("MainRepo", "fetchBackgroundImages (outer): thread: ${Thread.currentThread()}")
        // Loading needs a placeholder
        val randomInts = (400..800)
        // Each placeholder gets the fixed value 500 and a value drawn from 400 to 800 inclusive,
        // picked anew for every entry on every collection.
        flowCollector.emit(
            Result.Loading(
                listOf(
                    ImageData("_NULL", 500, randomInts.random()),
                    ImageData("_NULL", 500, randomInts.random()),
                    ImageData("_NULL", 500, randomInts.random()),
                    ImageData("_NULL", 500, randomInts.random()),
                    ImageData("_NULL", 500, randomInts.random()),
                    ImageData("_NULL", 500, randomInts.random()),
                    ImageData("_NULL", 500, randomInts.random()),
                    ImageData("_NULL", 500, randomInts.random()),
                    ImageData("_NULL", 500, randomInts.random()),
                    ImageData("_NULL", 500, randomInts.random()),
                )
            )
        )
        // The placeholder category is not searched
        if (category != "_NULL") {
            // For a "_NULL" category the flow ends after the loading emission, so collectors see
            // only placeholders.
            flowCollector.emit(
                repo.localSource.fetchBackgroundImages(
                    category
                )
            )
        }

    }
}
