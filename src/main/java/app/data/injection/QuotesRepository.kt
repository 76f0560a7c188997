/*
 * Loads quotes from the local source by running FetchQuotesContinuation on the IO dispatcher, then
 * returns its Result to the calling coroutine as it came back.
 */
package app.data.injection

import app.data.quotes.FetchQuotesContinuation
import app.data.quotes.QuotesLocalSource
import com.velnonor.text_on_photo.data.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuotesRepository(private val quotesLocalSource: QuotesLocalSource) {

    suspend fun fetchQuotes(): Result<List<String>> {
        val result = withContext(Dispatchers.IO) { FetchQuotesContinuation(quotesLocalSource).invoke(this) }
        if (result !is Result.Success<*>) {
            result is Result.Error<*>
        }
        return result
    }
}
