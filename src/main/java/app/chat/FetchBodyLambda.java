/*
 * Runs a blocking JSON POST inside a coroutine and returns the HTTP status paired with the
 * response body as text. invoke makes a fresh copy through create, which carries over the captured
 * url, token and body, then runs that copy once with Unit. The request sends a bearer token, asks
 * for JSON and goes through the shared client from ApiClient.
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

public final class FetchBodyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $url;
    public final String $token;
    public final String $body;

    public FetchBodyLambda(String url, String token, String body, Continuation continuation) {
        super(2, continuation);
        this.$url = url;
        this.$token = token;
        this.$body = body;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        String body = this.$body;
        return new FetchBodyLambda(this.$url, this.$token, body, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body runs in one try so checked exceptions leave unchecked, as in Kotlin.
        try {
        // If the coroutine resumed with a failure, throwOnFailure rethrows it before any request
        // is built.
        ResultKt.throwOnFailure(result);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(this.$url);
        builder.header("Authorization", "Bearer " + this.$token);
        builder.header("Accept", "application/json");
        okhttp3.MediaType jsonMediaType = ApiClient.jsonMediaType;
        // The body string is sent as is, tagged with ApiClient's JSON media type.
        builder.post(okhttp3.RequestBody.Companion.create(this.$body, jsonMediaType));
        okhttp3.Request request = builder.build();
        okhttp3.OkHttpClient client = ApiClient.getClient();
        // execute blocks the calling thread until the response arrives; a network failure throws
        // here, before any of the close handling below.
        okhttp3.Response executed = client.newCall(request).execute();
        Pair paramDef;
        try {
            int status = executed.code();
            Integer boxedStatus = Integer.valueOf(status);
            okhttp3.ResponseBody responseBody = executed.body();
            String nullable;
            if (responseBody != null) {
                nullable = responseBody.string();
            } else {
                nullable = null;
            }
            // A missing body becomes an empty string, so the Pair's second value is never null;
            // for example, status 404 with a null body yields (404, "").
            String body = nullable == null ? "" : nullable;
            paramDef = new Pair(boxedStatus, body);
        } catch (Throwable closeFinallyError) {
            try {
                throw closeFinallyError;
            } finally {
                CloseableKt.closeFinally(executed, closeFinallyError);
            }
        }
        // On the success path the response is closed with no pending error before the pair is
        // returned.
        CloseableKt.closeFinally(executed, null);
        return paramDef;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FetchBodyLambda) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
