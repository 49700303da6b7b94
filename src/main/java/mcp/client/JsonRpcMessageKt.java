/*
 * Parses incoming JSON-RPC text into JsonRpcResponse values and holds a fixed schema object. parse
 * wraps the top-level decode and the error-object read so that their failures become null instead
 * of exceptions. Text that is not a JSON object yields null, and an error member that is not an
 * object yields a response with no error.
 */
package mcp.client;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.LinkedHashMap;

public abstract class JsonRpcMessageKt {
    /**
     * SCHEMA is the object {"type":"object","properties":{}}, built once in the static block.
     */
    public static final JsonObject SCHEMA;

    static {
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(jsonObjectBuilder, "type", "object");
        LinkedHashMap map = new LinkedHashMap<>();
        jsonObjectBuilder.put("properties", new JsonObject(map));
        SCHEMA = jsonObjectBuilder.build();
    }

    public static JsonRpcResponse parse(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Object obj;
        try {
            // Text that is not valid JSON, or is JSON but not an object (for example an array),
            // fails here, and parse returns null.
            obj = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(text));
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        JsonObject jsonObject2 = (JsonObject) (obj instanceof Failure ? null : obj);
        if (jsonObject2 == null) {
            return null;
        }
        JsonRpcError jsonRpcError;
        // An error member that is present but not an object leaves the error null, the same as an
        // absent one.
        JsonElement jsonElement = (JsonElement) jsonObject2.get("error");
        if (jsonElement != null) {
            Object obj3;
            try {
                obj3 = JsonElementKt.getJsonObject(jsonElement);
            } catch (Throwable th2) {
                obj3 = ResultKt.createFailure(th2);
            }
            JsonObject jsonObject3 = (JsonObject) (obj3 instanceof Failure ? null : obj3);
            if (jsonObject3 != null) {
                JsonElement jsonElement2 = (JsonElement) jsonObject3.get("code");
                Integer intOrNull;
                int code;
                // A missing or non-integer code becomes 0, and a missing or null message becomes
                // the empty string.
                if (jsonElement2 != null && (intOrNull = JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(jsonElement2))) != null) {
                    code = intOrNull;
                } else {
                    code = 0;
                }
                JsonElement jsonElement3 = (JsonElement) jsonObject3.get("message");
                String str;
                if (jsonElement3 != null) {
                    str = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(jsonElement3));
                } else {
                    str = null;
                }
                if (str == null) {
                    str = "";
                }
                JsonElement jsonElement4 = (JsonElement) jsonObject3.get("data");
                String str2;
                if (jsonElement4 != null) {
                    Object obj4;
                    try {
                        // data is kept as its JSON text, so a string value keeps its surrounding
                        // quotes and an object is stored as its serialized form.
                        obj4 = jsonElement4.toString();
                    } catch (Throwable th3) {
                        obj4 = ResultKt.createFailure(th3);
                    }
                    str2 = (String) (obj4 instanceof Failure ? null : obj4);
                } else {
                    str2 = null;
                }
                jsonRpcError = new JsonRpcError(code, str, str2);
            } else {
                jsonRpcError = null;
            }
        } else {
            jsonRpcError = null;
        }
        JsonElement jsonElement5 = (JsonElement) jsonObject2.get("id");
        JsonPrimitive jsonPrimitive = jsonElement5 instanceof JsonPrimitive ? (JsonPrimitive) jsonElement5 : null;
        String stringOrNull;
        // The id is read from its content and parsed as a Long, so both 7 and "7" give 7. A null,
        // non-numeric or non-primitive id gives null.
        Long parseLongOrNull = (jsonPrimitive == null || (stringOrNull = JsonElementKt.getContentOrNull(jsonPrimitive)) == null) ? null : StringsKt.toLongOrNull(stringOrNull);
        JsonElement jsonElement6 = (JsonElement) jsonObject2.get("method");
        // result is kept as the raw element without checking its shape; method is taken as
        // primitive content and is null when absent.
        return new JsonRpcResponse(parseLongOrNull, jsonElement6 != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(jsonElement6)) : null, (JsonElement) jsonObject2.get("result"), jsonRpcError);
    }
}
