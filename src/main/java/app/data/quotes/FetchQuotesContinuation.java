package app.data.quotes;

import app.attrs.AndroidUtils;

import com.velnonor.text_on_photo.data.model.Result;

import u.j.d;
import u.j.j.a.e;
import u.j.j.a.h;
import u.l.a.p_2;
import u.l.b.j;

@e(c = "com.velnonor.text_on_photo.data.source.local.QuotesLocalSource$fetchQuotes$2", f = "QuotesLocalSource.kt", l = {}, m = "invokeSuspend")
public final class FetchQuotesContinuation extends h implements p_2 {
    public final QuotesLocalSource quotesSource;

    @Override
    public final Object j(Object p1, Object p2) {
        return ((FetchQuotesContinuation) a(p1, (d) p2)).r(u.h.a);
    }

    @Override
    public final Object r(Object result) {
        AndroidUtils.throwOnFailure(result);
        Result quotesResult;
        try {
            quotesResult = QuotesLocalSource.readQuotes(this.quotesSource);
        } catch (Exception e) {
            quotesResult = new Result.Error(e, (String) null, 2, null);
        }
        return quotesResult;
    }

    @Override
    public final d<u.h> a(Object value, d<?> completion) {
        j.e(completion, "completion");
        d<u.h> result = (d<u.h>) (d) (new FetchQuotesContinuation(this.quotesSource, completion));
        return result;
    }

    public FetchQuotesContinuation(QuotesLocalSource source, d completion) {
        super(2, completion);
        this.quotesSource = source;
    }
}
