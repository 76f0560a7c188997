/*
 * Loads quotes from the bundled quotes.json asset and returns their texts in a Result. The JSON is
 * read fully into memory, decoded, parsed by Gson into a QuotesList, and each collection's
 * description is copied, in order, into a new list. Success wraps that list; any exception along
 * the way is printed and returned as Result.Error, so callers never see a throw from here.
 */
package app.data.quotes;

import android.content.Context;

import com.google.gson.Gson;
import com.velnonor.text_on_photo.data.model.Collection;
import com.velnonor.text_on_photo.data.model.QuotesList;
import com.velnonor.text_on_photo.data.model.Result;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class QuotesLocalSource {
    public final Context context;

    /**
     * Static and given the source explicitly, so FetchQuotesContinuation can call it with its
     * stored instance.
     */
    public static final Result<List<String>> readQuotes(QuotesLocalSource source) {
        Objects.requireNonNull(source);
        Result quotesResult;

        try {
            InputStream inputStream = source.context.getAssets().open("quotes.json");
            Intrinsics.checkNotNullExpressionValue(inputStream, "context.assets.open(AppConstants.ENGLISH_QUOTES)");
            // The buffer is sized from available() and filled by one read call, so the decoded
            // text is what that single read returned.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            Charset charset = Charsets.UTF_8;
            // The bytes are decoded with the charset Charsets.UTF_8, not the platform default.
            String json = new String(buffer, charset);
            // Gson returns null for empty input, and the next check then throws
            // NullPointerException, which lands in the catch below.
            Object geeSonParser = new Gson().fromJson(json, QuotesList.class);
            Intrinsics.checkNotNullExpressionValue(geeSonParser, "gSonString.fromJson(json, QuotesList::class.java)");
            QuotesList quotes = (QuotesList) geeSonParser;
            List quoteList = (List) (new ArrayList());
            // An empty collections array gives Success with an empty list, not an Error.
            Iterator itr = quotes.getCollections().iterator();
            while (itr.hasNext()) {
                Collection coll = (Collection) itr.next();
                // Descriptions are added as parsed; a collection without one contributes null to
                // the list.
                quoteList.add(coll.getDescription());
            }
            quotesResult = (Result) (new Result.Success(quoteList));
        } catch (Exception e) {
            e.printStackTrace();
            // Covers a missing asset, malformed JSON and a null parse result alike; the stack
            // trace is printed before the error is returned.
            quotesResult = new Result.Error(e, (String) null, 2, null);
        }
        return quotesResult;
    }

    public QuotesLocalSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Kept only to reach the app's assets when quotes are read.
        this.context = context;
    }
}
