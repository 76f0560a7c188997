/*
 * Runs the quote loading from QuotesLocalSource as a Kotlin coroutine body that takes two
 * arguments. The two-argument invoke builds a fresh instance bound to the same source through
 * create and runs invokeSuspend on it. invokeSuspend has no suspension point, so it always returns
 * the finished Result directly rather than pausing. Any exception from readQuotes is turned into a
 * Result.Error instead of propagating to the caller.
 */
package app.data.quotes;

import com.velnonor.text_on_photo.data.model.Result;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@DebugMetadata(c = "com.velnonor.text_on_photo.data.source.local.QuotesLocalSource$fetchQuotes$2", f = "QuotesLocalSource.kt", l = {}, m = "invokeSuspend")
public final class FetchQuotesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Shared by every copy that create makes, so all of them read from the same context.
    public final QuotesLocalSource quotesSource;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call gets its own instance, so coroutine state from one call is never reused by the
        // next.
        return ((FetchQuotesContinuation) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /** Reads the quotes at once, on the caller's coroutine; the scope is not used. */
    public final Result<List<String>> invoke(Object scope) {
        return (Result<List<String>>) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On the first resume the value is Unit.INSTANCE, so this passes; a failed resume value
        // would be rethrown here before any reading starts.
        ResultKt.throwOnFailure(result);
        Result quotesResult;
        try {
            // readQuotes already catches exceptions inside its own try, so this catch only sees
            // what escapes that method.
            quotesResult = QuotesLocalSource.readQuotes(this.quotesSource);
        } catch (Exception e) {
            quotesResult = new Result.Error(e, (String) null, 2, null);
        }
        return quotesResult;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The completion continuation is attached only to the copy; this instance stays unchanged
        // as a template.
        Continuation<Unit> result = (Continuation<Unit>) (Continuation) (new FetchQuotesContinuation(this.quotesSource, completion));
        return result;
    }

    public FetchQuotesContinuation(QuotesLocalSource source, Continuation completion) {
        // Arity 2 matches the two arguments that Function2.invoke passes.
        super(2, completion);
        this.quotesSource = source;
    }

    public FetchQuotesContinuation(QuotesLocalSource source) {
        // With no completion, this instance is meant to be copied by create or run directly
        // through the one-argument invoke.
        this(source, null);
    }
}
