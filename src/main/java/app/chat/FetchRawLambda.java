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
 * Suspend body for an authenticated GET: returns the status and the body text as a Pair without
 * checking the status.
 */
public final class FetchRawLambda extends SuspendLambda implements Function2 {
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
        ResultKt.throwOnFailure(result);
        B0.q_2 request2 = new B0.q_2();
        request2.p(this.$url);
        // Sends the token as a Bearer header and asks for JSON.
        request2.k("Authorization", "Bearer " + this.$token);
        request2.k("Accept", "application/json");
        request2.f();
        U2.t_2 request1 = request2.e();
        U2.r_2 client = ApiClient.getClient();
        U2.v_2 response = new Y2.g_2(client, request1).d();
        Pair request3;
        try {
            int status = response.g;
            Integer boxedStatus = new Integer(status);
            U2.w_2 responseBody = response.j;
            String body;
            if (responseBody != null) {
                body = responseBody.e();
            } else {
                body = null;
            }
            // A missing body is returned as "", so callers never see null text.
            String text = body == null ? "" : body;
            request3 = new Pair(boxedStatus, text);
        } catch (Throwable localThrowable) {
            try {
                throw localThrowable;
            } finally {
                CloseableKt.closeFinally(response, localThrowable);
            }
        }
        // The normal path closes the response before returning.
        CloseableKt.closeFinally(response, null);
        return request3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FetchRawLambda) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }
}
