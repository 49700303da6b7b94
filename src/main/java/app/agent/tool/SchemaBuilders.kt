package app.agent.tool

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * One-line JSON schema builders for tool input schemas.
 */
object SchemaBuilders {

    /** [type:"object", properties:{…}, required:[…]?, additionalProperties:false]. */
    @JvmStatic
    fun objectSchema(properties: Map<String, JsonObject>, required: List<String> = emptyList()): JsonObject = buildJsonObject {
        // buildJsonObject keeps insertion order, so "type" is always the first key written.
        put("type", "object")
        // Properties are added in the map's iteration order, so pass an ordered map for a stable
        // schema.
        putJsonObject("properties") {
            for ((key, value) in properties) put(key, value)
        }
        // An empty required list leaves the key out entirely instead of writing an empty array.
        if (required.isNotEmpty()) {
            putJsonArray("required") { StringArrayFiller(0, required).invoke(this) }
        }
        // Setting additionalProperties to false makes the object closed, so keys other than the
        // declared properties are not allowed.
        put("additionalProperties", false)
    }

    /** &nbsp;[{ "type": "string" }] with description + optional enum. */
    @JvmStatic
    fun stringSchema(description: String, enumValues: List<String>? = null): JsonObject = buildJsonObject {
        // The description is written even when it is empty.
        put("type", "string")
        put("description", description)
        // Passing null omits enum; an empty list still writes an empty enum array.
        if (enumValues != null) {
            putJsonArray("enum") { StringArrayFiller(1, enumValues).invoke(this) }
        }
    }

    /** &nbsp;[{ "type": "integer" }] with description + optional bounds. */
    @JvmStatic
    fun integerSchema(description: String, min: Int? = null, max: Int? = null): JsonObject = buildJsonObject {
        put("type", "integer")
        put("description", description)
        // Bounds are independent, so either one can be given on its own.
        if (min != null) put("minimum", min)
        if (max != null) put("maximum", max)
    }

    /** &nbsp;[{ "type": "boolean" }] with description. */
    @JvmStatic
    fun booleanSchema(description: String): JsonObject = buildJsonObject {
        put("type", "boolean")
        put("description", description)
    }

    /** &nbsp;[{ "type": "array", "items": { "type": "string" } }] */
    @JvmStatic
    fun arraySchema(description: String): JsonObject = buildJsonObject {
        // The array itself gets a description; its items get none.
        put("type", "array")
        put("description", description)
        // Items are fixed to the string type; this builder has no other element type.
        putJsonObject("items") { put("type", "string") }
    }

    /** &nbsp;[{ "type": "object", "additionalProperties": { … } }] */
    @JvmStatic
    fun mapSchema(description: String): JsonObject = buildJsonObject {
        // Unlike objectSchema, additionalProperties here is a schema rather than false: any key is
        // allowed if its value is a string, so {"Accept": "text/plain"} fits and {"n": 1} does
        // not.
        put("type", "object")
        put("description", description)
        // The map's values are strings.
        putJsonObject("additionalProperties") { put("type", "string") }
    }
}
