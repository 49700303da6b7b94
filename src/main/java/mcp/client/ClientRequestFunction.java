/*
 * Sends one JSON-RPC request as a suspend lambda. invoke builds a fresh copy through create and
 * runs invokeSuspend. invokeSuspend takes a new request id from the client's counter and builds
 * the request body. It hands the body to the client's postRequest with an SseResponseReader that
 * waits for the reply carrying that id, and the method name and label also go to buildPostRequest.
 */
package mcp.client;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.jvm.functions.Function2;

public final class ClientRequestFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $label;
    public final JsonObject $params;
    public final String $method;
    public final McpHttpClient this$0;

    public ClientRequestFunction(McpHttpClient mcpHttpClient, String method, JsonObject params, String label, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mcpHttpClient;
        this.$method = method;
        this.$params = params;
        this.$label = label;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        JsonObject jsonObject = this.$params;
        String str = this.$label;
        return new ClientRequestFunction(this.this$0, this.$method, jsonObject, str, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        McpHttpClient mcpHttpClient = this.this$0;
        // getAndIncrement returns the current counter value and advances it, so each request gets
        // the next id. With the counter at 7, this request uses id 7 and the next uses 8.
        long andIncrement = mcpHttpClient.requestIdCounter.getAndIncrement();
        McpHttpClient mcpHttpClient2 = this.this$0;
        JsonObject jsonObject = JsonRpcMessageKt.SCHEMA;
        String method = this.$method;
        JsonObject jsonObject2 = this.$params;
        // The body holds jsonrpc, id and method, plus params only when params is non-null. For id
        // 7 and method ping without params, it serializes as
        // {"jsonrpc":"2.0","id":7,"method":"ping"}.
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(jsonObjectBuilder, "jsonrpc", "2.0");
        JsonElementBuildersKt.put(jsonObjectBuilder, "id", (Number) andIncrement);
        JsonElementBuildersKt.put(jsonObjectBuilder, "method", method);
        if (jsonObject2 != null) {
            jsonObjectBuilder.put("params", jsonObject2);
        }
        // Whatever postRequest returns is returned unchanged; the reader checks the reply's id
        // against andIncrement.
        return mcpHttpClient.postRequest(mcpHttpClient2.buildPostRequest(jsonObjectBuilder.build().toString(), this.$method, this.$label), new SseResponseReader(mcpHttpClient, andIncrement));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClientRequestFunction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
