package mcp.client;

import continuation.Continuation;
import coroutines.SuspendLambda;
import json.JsonObject;
import json.JsonObjectBuilder;
import app.settings.ui.JsonBuilderKt;
import result.ResultHelper;
import result.Unit;
import scope.ChatScope;

import kotlin.jvm.functions.Function2;

/**
 * Posts one JSON-RPC request under a fresh id and reads back the reply that carries that id.
 */
public final class ClientRequestFunction extends SuspendLambda implements Function2 {
    public final String $label;
    public final JsonObject $params;
    public final String $method;
    public final McpHttpClient this$0;

    public ClientRequestFunction(McpHttpClient mcpHttpClient, String method, JsonObject params, String label, Continuation continuation) {
        this.this$0 = mcpHttpClient;
        this.$method = method;
        this.$params = params;
        this.$label = label;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        JsonObject jsonObject = this.$params;
        String str = this.$label;
        return new ClientRequestFunction(this.this$0, this.$method, jsonObject, str, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultHelper.throwIfFailed(obj);
        McpHttpClient mcpHttpClient = this.this$0;
        // getAndIncrement gives each request its own id, even across concurrent callers. The same
        // id goes to SseResponseReader, so only the matching reply is accepted.
        long andIncrement = mcpHttpClient.requestIdCounter.getAndIncrement();
        McpHttpClient mcpHttpClient2 = this.this$0;
        JsonObject jsonObject = JsonRpcMessageKt.SCHEMA;
        String method = this.$method;
        JsonObject jsonObject2 = this.$params;
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        JsonBuilderKt.putStringField(jsonObjectBuilder, "jsonrpc", "2.0");
        JsonBuilderKt.putNumberField(jsonObjectBuilder, "id", andIncrement);
        JsonBuilderKt.putStringField(jsonObjectBuilder, "method", method);
        // When params is null, the member is left out entirely.
        if (jsonObject2 != null) {
            jsonObjectBuilder.put(jsonObject2, "params");
        }
        // The label goes to buildRequest with the body; notifications pass null there.
        return McpHttpClient.postRequest(mcpHttpClient, McpHttpClient.buildRequest(mcpHttpClient2, jsonObjectBuilder.build().toString(), this.$method, this.$label), new SseResponseReader(mcpHttpClient, andIncrement));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClientRequestFunction) create((ChatScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
