/*
 * Holds one decoded JSON-RPC message: the numeric id, the method name, the raw result and the
 * decoded error, each possibly null. SseResponseReader skips messages that carry a method and
 * matches the rest by id. Value equality compares all four fields.
 */
package mcp.client;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElement;

public final class JsonRpcResponse {
    public final Long id;
    public final String method;
    public final JsonElement result;
    public final JsonRpcError error;

    public JsonRpcResponse(Long id, String method, JsonElement result, JsonRpcError error) {
        this.id = id;
        this.method = method;
        this.result = result;
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsonRpcResponse)) {
            return false;
        }
        JsonRpcResponse jsonRpcResponse = (JsonRpcResponse) obj;
        if (!Intrinsics.areEqual(this.id, jsonRpcResponse.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.method, jsonRpcResponse.method)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, jsonRpcResponse.result)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, jsonRpcResponse.error);
    }

    @Override
    public final int hashCode() {
        Long l = this.id;
        // Each field's hash is folded in as hash * 31 + next in the order id, method, result,
        // error, with null fields counting as 0.
        int hashCode = (l == null ? 0 : l.hashCode()) * 31;
        String str = this.method;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        JsonElement jsonElement = this.result;
        int hashCode3 = (hashCode2 + (jsonElement == null ? 0 : jsonElement.hashCode())) * 31;
        JsonRpcError jsonRpcError = this.error;
        return hashCode3 + (jsonRpcError != null ? jsonRpcError.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Message(id=" + this.id + ", method=" + this.method + ", result=" + this.result + ", error=" + this.error + ")";
    }
}
