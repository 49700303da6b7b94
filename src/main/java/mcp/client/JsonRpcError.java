/*
 * Holds the code, message and optional data of a JSON-RPC error object, as built by
 * JsonRpcMessageKt.parse, with value equality over all three fields.
 */
package mcp.client;

import kotlin.jvm.internal.Intrinsics;

public final class JsonRpcError {
    public final int code;
    public final String message;
    /**
     * data holds the raw JSON text of the error's data member, or null when that member was
     * absent.
     */
    public final String data;

    public JsonRpcError(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsonRpcError)) {
            return false;
        }
        JsonRpcError jsonRpcError = (JsonRpcError) obj;
        if (this.code != jsonRpcError.code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, jsonRpcError.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, jsonRpcError.data);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (code * 31 + message hash) * 31 + data hash, with null data
        // adding 0. For example, code 2, message hash 5 and null data give (62 + 5) * 31 = 2077.
        int hashCode = (Integer.hashCode(this.code) * 31 + this.message.hashCode()) * 31;
        String str = this.data;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("JsonRpcError(code=").append(this.code).append(", message=").append(this.message)
                .append(", data=").append(this.data).append(")").toString();
    }
}
