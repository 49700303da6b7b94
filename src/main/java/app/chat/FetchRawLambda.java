/*
 * Performs a blocking authenticated GET for JSON inside a coroutine and yields the status code
 * paired with the body text. create builds a new instance carrying the same url and token for each
 * invocation, and invoke runs that copy's body once with Unit.
 */
package app.chat;

import app.web.ApiClient;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchRawLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $url;
    public final String $token;

    public FetchRawLambda(String url, String token, Continuation continuation) {
        super(2, continuation);
        this.$url = url;
        this.$token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchRawLambda(this.$url, this.$token, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body runs in one try so checked exceptions leave unchecked, as in Kotlin.
        try {
        // A failed resumption result is rethrown here, so no request goes out in that case.
        ResultKt.throwOnFailure(result);
        okhttp3.Request.Builder request2 = new okhttp3.Request.Builder();
        request2.url(this.$url);
        request2.header("Authorization", "Bearer " + this.$token);
        request2.header("Accept", "application/json");
        request2.get();
        okhttp3.Request request1 = request2.build();
        okhttp3.OkHttpClient client = ApiClient.getClient();
        // The call blocks the current thread; connection errors throw here, before the response is
        // ever opened.
        okhttp3.Response response = client.newCall(request1).execute();
        Pair request3;
        try {
            int status = response.code();
            Integer boxedStatus = Integer.valueOf(status);
            okhttp3.ResponseBody responseBody = response.body();
            String body;
            if (responseBody != null) {
                body = responseBody.string();
            } else {
                body = null;
            }
            // A null body is replaced by an empty string, so callers always get a non-null text,
            // e.g. (500, "") when there is no body.
            String text = body == null ? "" : body;
            request3 = new Pair(boxedStatus, text);
        } catch (Throwable localThrowable) {
            try {
                throw localThrowable;
            } finally {
                CloseableKt.closeFinally(response, localThrowable);
            }
        }
        // Closing here releases the connection once the body string has been read in full.
        CloseableKt.closeFinally(response, null);
        return request3;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FetchRawLambda) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
