package app.data.injection

import com.velnonor.text_on_photo.data.model.Result
import kotlinx.coroutines.flow.FlowCollector

class FetchBackgroundCategoriesCoroutine (
    private val repo: LocalSourceHolder
) : suspend (FlowCollector<Result<@JvmSuppressWildcards List<String>>>) -> Unit {
    /**
     * Emits ten "_NULL" placeholders first and then the fetchBackgroundCategories result, so collectors get two
     * values.
     */
    override suspend operator fun invoke(
        flowCollector: FlowCollector<Result<List<String>>>
    ) {
        // Loading needs a placeholder
        flowCollector.emit(
            Result.Loading((1..10).map { "_NULL" })
        )

        flowCollector.emit(repo.localSource.fetchBackgroundCategories())

    }
}
