package app.agent.tool;

import R2.y_2;

import app.conversation.FunctionTable;
import app.conversation.StringBoundLambda;

import java.util.List;
import java.util.Map;

/**
 * One-line JSON schema builders for tool input schemas.
 */
public final class SchemaBuilders {

    /** [type:"object", properties:{…}, required:[…]?, additionalProperties:false]. */
    @SuppressWarnings("unchecked")
    public static R2.x_2 objectSchema(Map properties, List required) {
        y_2 b = new y_2();
        O2.b_2.B0(b, "type", "object");
        y_2 props = new y_2();
        // Properties are added in the map's iteration order, so pass an ordered map for a stable
        // schema.
        for (Map.Entry<String, R2.x_2> e : ((Map<String, R2.x_2>) properties).entrySet()) {
            props.b(e.getValue(), e.getKey());
        }
        b.b(props.a(), "properties");
        // An empty required list leaves the key out entirely instead of writing an empty array.
        if (!required.isEmpty()) {
            O2.b_2.C0(b, "required", new StringArrayFiller(0, required));
        }
        // Setting additionalProperties to false makes the object closed, so keys other than the
        // declared properties are not allowed.
        O2.b_2.z0(b, "additionalProperties", false);
        return b.a();
    }

    /** &nbsp;[{ "type": "string" }] with description + optional enum. */
    public static R2.x_2 stringSchema(String description, List enumValues) {
        y_2 b = new y_2();
        O2.b_2.B0(b, "type", "string");
        O2.b_2.B0(b, "description", description);
        // Passing null omits enum; an empty list still writes an empty enum array.
        if (enumValues != null) {
            O2.b_2.C0(b, "enum", new StringArrayFiller(1, enumValues));
        }
        return b.a();
    }

    /** &nbsp;[{ "type": "integer" }] with description + optional bounds. */
    public static R2.x_2 integerSchema(String description, Integer min, Integer max) {
        y_2 b = new y_2();
        O2.b_2.B0(b, "type", "integer");
        O2.b_2.B0(b, "description", description);
        // Bounds are independent, so either one can be given on its own.
        if (min != null) O2.b_2.A0(b, "minimum", min);
        if (max != null) O2.b_2.A0(b, "maximum", max);
        return b.a();
    }

    /** &nbsp;[{ "type": "boolean" }] with description. */
    public static R2.x_2 booleanSchema(String description) {
        y_2 b = new y_2();
        O2.b_2.B0(b, "type", "boolean");
        O2.b_2.B0(b, "description", description);
        return b.a();
    }

    /** &nbsp;[{ "type": "array", "items": { "type": "string" } }] */
    public static R2.x_2 arraySchema(String description) {
        y_2 b = new y_2();
        O2.b_2.B0(b, "type", "array");
        O2.b_2.B0(b, "description", description);
        // Items are fixed to the string type; this builder has no other element type.
        O2.b_2.D0(b, "items", new StringBoundLambda("string", 1));
        return b.a();
    }
    /** &nbsp;[{ "type": "object", "additionalProperties": { … } }] */
    public static R2.x_2 mapSchema(String description) {
        y_2 b = new y_2();
        O2.b_2.B0(b, "type", "object");
        O2.b_2.B0(b, "description", description);
        // FunctionTable tag 18 builds the schema for the map's values.
        O2.b_2.D0(b, "additionalProperties",
                new FunctionTable(18));
        return b.a();
    }

}
