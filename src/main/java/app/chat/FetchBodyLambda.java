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

/**
 * Suspend body that sends the JSON body with a Bearer token and returns the status and body text
 * as a Pair; status is not checked.
 */
public final class FetchBodyLambda extends SuspendLambda implements Function2 {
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
        ResultKt.throwOnFailure(result);
        B0.q_2 builder = new B0.q_2();
        builder.p(this.$url);
        builder.k("Authorization", "Bearer " + this.$token);
        builder.k("Accept", "application/json");
        U2.p_2 jsonMediaType = ApiClient.jsonMediaType;
        // The body is sent with ApiClient's JSON media type.
        builder.n(O.c_2.M(this.$body, jsonMediaType));
        U2.t_2 request = builder.e();
        U2.r_2 client = ApiClient.getClient();
        U2.v_2 executed = new Y2.g_2(client, request).d();
        Pair paramDef;
        try {
            int status = executed.g;
            Integer boxedStatus = new Integer(status);
            U2.w_2 responseBody = executed.j;
            String nullable;
            if (responseBody != null) {
                nullable = responseBody.e();
            } else {
                nullable = null;
            }
            // A missing body is returned as "", so callers never get null.
            String body = nullable == null ? "" : nullable;
            paramDef = new Pair(boxedStatus, body);
        } catch (Throwable closeFinallyError) {
            try {
                throw closeFinallyError;
            } finally {
                CloseableKt.closeFinally(executed, closeFinallyError);
            }
        }
        // The normal path closes the response before returning.
        CloseableKt.closeFinally(executed, null);
        return paramDef;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FetchBodyLambda) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }
}
