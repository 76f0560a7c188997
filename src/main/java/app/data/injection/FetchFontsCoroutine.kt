package app.data.injection

import kotlinx.coroutines.flow.FlowCollector

class FetchFontsCoroutine (
    private val repo: LocalSourceHolder
) {
    /**
     * A single emission, with no loading placeholder before the getStickers result.
     */
    suspend operator fun invoke(
        flowCollector: FlowCollector<Any?>
    ) {

        flowCollector.emit(repo.localSource.getStickers())

    }
}
