/*
 * A suspend function object that fills a flow with sticker items. It first emits a Loading result
 * holding ten placeholder entries, then the local source's result for the key.
 */
package app.data.injection

import com.velnonor.text_on_photo.data.model.Result
import kotlinx.coroutines.flow.FlowCollector

class StickerFetchContinuation(
    private val repository: LocalSourceHolder,
    private val stickerKey: String
) : suspend (FlowCollector<Result<@JvmSuppressWildcards List<String>>>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Result<List<String>>>) {
        val nullList = List(10) { "_NULL" }
        collector.emit(Result.Loading(nullList))
        // For the placeholder key the flow ends after Loading, so the collector never gets a final
        // result.
        if (stickerKey == "_NULL") return

        val result = repository.localSource.fetchStickerItems(stickerKey)
        collector.emit(result)
    }
}
