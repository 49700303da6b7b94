package mcp.client;

import checks.Intrinsics;
import continuation.Continuation;
import coroutines.SuspendLambda;
import json.JsonObject;
import json.JsonObjectBuilder;
import app.settings.ui.JsonBuilderKt;
import result.ResultHelper;
import result.Unit;
import scope.ChatScope;
import scope.ErrorMapper;

import kotlin.jvm.functions.Function2;

/**
 * Sends a JSON-RPC notification made of jsonrpc and method only, with no id and no params.
 */
public final class SendNotificationLambda extends SuspendLambda implements Function2 {
    public Object L$0;
    public final McpHttpClient this$0;
    public final String $method;

    public SendNotificationLambda(McpHttpClient mcpHttpClient, String method, Continuation continuation) {
        this.this$0 = mcpHttpClient;
        this.$method = method;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendNotificationLambda sendNotificationLambda = new SendNotificationLambda(this.this$0, this.$method, continuation);
        sendNotificationLambda.L$0 = obj;
        return sendNotificationLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultHelper.throwIfFailed(obj);
        ChatScope chatScope = (ChatScope) this.L$0;
        JsonObject jsonObject = JsonRpcMessageKt.SCHEMA;
        McpHttpClient mcpHttpClient = this.this$0;
        String method = this.$method;
        McpHttpClient mcpHttpClient2 = this.this$0;
        Intrinsics.checkNotNullParameter(method, "method");
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        // Without an id, JSON-RPC 2.0 expects no reply. So the body goes out with a null label,
        // and the response is handled by ErrorMapper instead of SseResponseReader.
        JsonBuilderKt.putStringField(jsonObjectBuilder, "jsonrpc", "2.0");
        JsonBuilderKt.putStringField(jsonObjectBuilder, "method", method);
        return McpHttpClient.postRequest(mcpHttpClient, McpHttpClient.buildRequest(mcpHttpClient2, jsonObjectBuilder.build().toString(), this.$method, null), new ErrorMapper(3));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy bound to the given scope and starts it with Unit.
        return ((SendNotificationLambda) create((ChatScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
