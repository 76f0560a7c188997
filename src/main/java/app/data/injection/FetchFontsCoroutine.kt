package app.data.injection

import com.velnonor.text_on_photo.data.model.Result
import kotlinx.coroutines.flow.FlowCollector

class FetchFontsCoroutine (
    private val repo: LocalSourceHolder
) : suspend (FlowCollector<Result<@JvmSuppressWildcards List<String>>>) -> Unit {
    /**
     * A single emission, with no loading placeholder before the fetchFonts result.
     */
    override suspend operator fun invoke(
        flowCollector: FlowCollector<Result<List<String>>>
    ) {

        flowCollector.emit(repo.localSource.fetchFonts())

    }
}
