package app.data.injection

import com.velnonor.text_on_photo.data.model.Result
import kotlinx.coroutines.flow.FlowCollector

class FetchBackgroundCategoriesCoroutine (
    private val repo: LocalSourceHolder
) {
    /**
     * Emits ten "_NULL" placeholders first and then the getGradients result, so collectors get two
     * values.
     */
    suspend operator fun invoke(
        flowCollector: FlowCollector<Any?>
    ) {
        // Loading needs a placeholder
        flowCollector.emit(
            Result.Loading(data = (1..10).map { "_NULL" })
        )

        flowCollector.emit(repo.localSource.getGradients())

    }
}
