@file:JvmName("JsonArgs")

package app.agent.tool

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/*
 * Readers for tool-call arguments. A key that is absent, null or of the wrong JSON kind reads as
 * missing.
 */

/** The value of [key] as text, verbatim (numbers and booleans as written); null when missing. */
fun JsonObject.stringArg(key: String): String? {
    val value = this[key] as? JsonPrimitive ?: return null
    // JsonNull is itself a JsonPrimitive, so the cast alone would let null through.
    if (value is JsonNull) return null
    // content drops string quotes, and other primitives come back as their text: 42 reads as "42"
    // and true as "true".
    return value.content
}

/** The value of [key] as an Int, given as a number or as numeric text; null otherwise. */
fun JsonObject.intArg(key: String): Int? {
    val value = this[key] as? JsonPrimitive ?: return null
    if (value is JsonNull) return null
    // The text fallback accepts padding: " 12 " gives 12, while "7.5" or a value beyond Int range
    // gives null.
    return value.intOrNull ?: value.content.trim().toIntOrNull()
}

/** The value of [key] as a Boolean ("true"/"false", any case); [default] otherwise. */
fun JsonObject.booleanArg(key: String, default: Boolean): Boolean =
    when (stringArg(key)?.trim()?.lowercase()) {
        "true" -> true
        "false" -> false
        else -> default
    }

/** The strings of the array under [key]; empty when it is missing or not an array. */
fun JsonObject.stringListArg(key: String): List<String> {
    val array = this[key] as? JsonArray ?: return emptyList()
    // Objects, arrays and nulls are dropped, and numbers are kept as text: ["a", 1, null] gives
    // ["a", "1"].
    return array.mapNotNull { element -> (element as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content }
}

/** The object under [key] as a string map (e.g. HTTP headers); empty when it is missing. */
fun JsonObject.headersArg(key: String): Map<String, String> {
    val obj = this[key] as? JsonObject ?: return emptyMap()
    val map = LinkedHashMap<String, String>()
    for ((name, element) in obj) {
        // Nested objects, arrays and nulls are skipped; the LinkedHashMap keeps the object's key
        // order.
        val value = element as? JsonPrimitive ?: continue
        if (value is JsonNull) continue
        map[name] = value.content
    }
    return map
}
