package app.data.injection

import com.velnonor.text_on_photo.data.model.Result
import kotlinx.coroutines.flow.FlowCollector

class FetchBackgroundEffectsCoroutine (
    private val repo: LocalSourceHolder
) {
    /**
     * Two emissions: ten "_NULL" placeholders, then whatever getColors returns.
     */
    suspend operator fun invoke(
        flowCollector: FlowCollector<Any?>
    ) {
        // Loading needs a placeholder
        flowCollector.emit(
            Result.Loading(data = (1..10).map { "_NULL" })
        )

        flowCollector.emit(repo.localSource.getColors())

    }
}
