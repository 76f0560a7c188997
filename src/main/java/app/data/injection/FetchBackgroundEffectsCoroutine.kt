package app.data.injection

import com.velnonor.text_on_photo.data.model.Result
import kotlinx.coroutines.flow.FlowCollector

class FetchBackgroundEffectsCoroutine (
    private val repo: LocalSourceHolder
) : suspend (FlowCollector<Result<@JvmSuppressWildcards List<String>>>) -> Unit {
    /**
     * Two emissions: ten "_NULL" placeholders, then whatever fetchBackgroundEffects returns.
     */
    override suspend operator fun invoke(
        flowCollector: FlowCollector<Result<List<String>>>
    ) {
        // Loading needs a placeholder
        flowCollector.emit(
            Result.Loading((1..10).map { "_NULL" })
        )

        flowCollector.emit(repo.localSource.fetchBackgroundEffects())

    }
}
