/*
 * Sends a JSON-RPC notification as a suspend lambda. invoke makes a fresh copy through create,
 * which stores the coroutine scope in L$0, then runs invokeSuspend. invokeSuspend builds a body
 * with only jsonrpc and method, and no params. It passes the body to the client's postRequest with
 * a reader that ignores the response body and content type and returns Unit.
 */
package mcp.client;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.jvm.functions.Function2;

public final class SendNotificationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final McpHttpClient this$0;
    public final String $method;

    public SendNotificationLambda(McpHttpClient mcpHttpClient, String method, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mcpHttpClient;
        this.$method = method;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendNotificationLambda sendNotificationLambda = new SendNotificationLambda(this.this$0, this.$method, continuation);
        sendNotificationLambda.L$0 = obj;
        return sendNotificationLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before any request is built.
        ResultKt.throwOnFailure(obj);
        CoroutineScope chatScope = (CoroutineScope) this.L$0;
        JsonObject jsonObject = JsonRpcMessageKt.SCHEMA;
        McpHttpClient mcpHttpClient = this.this$0;
        String method = this.$method;
        McpHttpClient mcpHttpClient2 = this.this$0;
        Intrinsics.checkNotNullParameter(method, "method");
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        // Without an id, JSON-RPC 2.0 expects no reply. So the body goes out with a null label,
        // and the response is ignored instead of being read by SseResponseReader.
        JsonElementBuildersKt.put(jsonObjectBuilder, "jsonrpc", "2.0");
        JsonElementBuildersKt.put(jsonObjectBuilder, "method", method);
        // With method ready, the body is {"jsonrpc":"2.0","method":"ready"}; whatever postRequest
        // returns is returned from this lambda.
        return mcpHttpClient.postRequest(mcpHttpClient2.buildPostRequest(jsonObjectBuilder.build().toString(), this.$method, null), (source, contentType) -> Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendNotificationLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
