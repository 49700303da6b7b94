package app.agent.tool;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

/**
 * Wraps a tool in the function-calling envelope:
 *
 * <pre>{ "type": "function", "function": { ... } }</pre>
 */
public final class ToolSchemas {
    public static kotlinx.serialization.json.JsonObject toolSchema(Tool tool) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tool, "tool");
        JsonObjectBuilder b = new JsonObjectBuilder();
        JsonElementBuildersKt.put(b, "type", "function");
        // The inner function object carries the tool's name, description and input schema.
        JsonElementBuildersKt.putJsonObject(b, "function", function -> {
            JsonElementBuildersKt.put(function, "name", tool.getName());
            JsonElementBuildersKt.put(function, "description", tool.getDescription());
            function.put("parameters", tool.getSchema());
            return kotlin.Unit.INSTANCE;
        });
        return b.build();
    }
}
