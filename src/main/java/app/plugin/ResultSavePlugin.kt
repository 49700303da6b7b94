package app.plugin

import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * "dsh-plugin-save-token": re-encodes a JSON tool result in the compact table form of
 * [StructuredTextEncoder] and saves the original JSON in the workspace, so it can be read back.
 */
object ResultSavePlugin : Plugin {
    /** Where originals are saved; set by the agent to the workspace before each run. */
    @Volatile
    @JvmField
    var saveDir: File? = null

    override fun getName(): String = "dsh-plugin-save-token"

    override fun isTokenSaver(): Boolean = false

    override suspend fun compress(toolResult: ToolResult): String {
        val output = toolResult.output
        val trimmed = output.trim()
        // Only JSON objects and arrays are re-encoded; short results aren't worth it.
        if (trimmed.length < 200 || !(trimmed.startsWith("{") || trimmed.startsWith("["))) return output
        // Text that looks like JSON but fails to parse is returned unchanged.
        val element = runCatching { Json.parseToJsonElement(trimmed) }.getOrNull() ?: return output
        val encoded = StructuredTextEncoder.encode(element)
        // Kept only when shorter than the untrimmed original; otherwise nothing is saved and the
        // original goes back.
        if (encoded.length >= output.length) return output
        // With no save directory the compact form is still returned, just without the note.
        val dir = saveDir ?: return encoded
        // Any failure to create or write the file only drops the note; the compact form is still
        // returned.
        val file = runCatching {
            val target = File(File(dir, ".dsh/results"), "${toolResult.toolName}-${System.currentTimeMillis()}.json")
            target.parentFile?.mkdirs()
            target.writeText(output)
            target
        }.getOrNull() ?: return encoded
        // The note gives the path relative to the workspace, like
        // ".dsh/results/read-1700000000000.json".
        return encoded + "\n（原始 JSON 已保存到 " + file.relativeTo(dir).path + "）"
    }
}

/** One field of a table header: a plain key, or a nested object's key with its own fields. */
sealed class ExpressionField

/**
 * A plain column, written as its key.
 */
class LiteralField(@JvmField val value: String) : ExpressionField()

/**
 * A nested-object column, written as name{fields}.
 */
class CallField(@JvmField val name: String, @JvmField val arguments: List<ExpressionField>) : ExpressionField()

/**
 * Compact text form of JSON: objects as `key: value` lines, arrays of like objects as a table
 * (`[N]{a,b}:` then one comma-separated row per item), other arrays as `- item` lines.
 */
object StructuredTextEncoder {
    /**
     * trimEnd drops the newline after the last line.
     */
    fun encode(element: JsonElement): String = StringBuilder().also { write(it, element, 0) }.toString().trimEnd()

    /** A primitive as text: strings bare unless they need quoting, null as `null`. */
    @JvmStatic
    fun encodePrimitive(element: JsonElement): String {
        if (element is JsonNull) return "null"
        val primitive = element as? JsonPrimitive ?: return element.toString()
        // Numbers and booleans use their raw content, like 3.0 or true.
        if (!primitive.isString) return primitive.content
        val text = primitive.content
        // Strings stay bare only if non-empty, free of commas, newlines, colons and quotes, and
        // without edge whitespace. Otherwise they keep JSON quoting, so "" and "a,b" stay quoted.
        val plain = text.isNotEmpty() && text.none { it == ',' || it == '\n' || it == ':' || it == '"' } &&
            text.trim() == text
        return if (plain) text else primitive.toString()
    }

    /** Header fields joined with commas, nested ones as `name{...}`. */
    @JvmStatic
    fun joinFields(fields: List<ExpressionField>): String = fields.joinToString(",") { field ->
        when (field) {
            is LiteralField -> field.value
            is CallField -> field.name + "{" + joinFields(field.arguments) + "}"
        }
    }

    private fun write(out: StringBuilder, element: JsonElement, indent: Int) {
        val pad = "  ".repeat(indent)
        // A top-level array is written with an empty key, such as "[2]{a,b}:".
        when (element) {
            is JsonObject -> for ((key, value) in element) {
                // Array values start their own header line that carries the key.
                when (value) {
                    is JsonArray -> writeArray(out, key, value, indent)
                    is JsonObject -> {
                        // Nested objects go under "key:" one step, two spaces, deeper.
                        out.append(pad).append(key).append(":\n")
                        write(out, value, indent + 1)
                    }
                    else -> out.append(pad).append(key).append(": ").append(encodePrimitive(value)).append('\n')
                }
            }
            is JsonArray -> writeArray(out, "", element, indent)
            else -> out.append(pad).append(encodePrimitive(element)).append('\n')
        }
    }

    private fun writeArray(out: StringBuilder, key: String, array: JsonArray, indent: Int) {
        val pad = "  ".repeat(indent)
        // Arrays of primitives, empty ones included, go on one line: [1,2,3] under key n gives
        // "n[3]: 1,2,3", [] gives "n[0]: ".
        if (array.all { it !is JsonObject && it !is JsonArray }) {
            out.append(pad).append(key).append('[').append(array.size).append("]: ")
                .append(array.joinToString(",") { encodePrimitive(it) }).append('\n')
            return
        }
        val fields = tableFields(array)
        if (fields != null) {
            // For items [{"a":1,"b":"x"},{"a":2,"b":"y"}] this writes "items[2]{a,b}:" then rows
            // "1,x" and "2,y", indented two spaces.
            out.append(pad).append(key).append('[').append(array.size).append("]{").append(joinFields(fields)).append("}:\n")
            for (item in array) {
                out.append(pad).append("  ").append(row(item as JsonObject, fields)).append('\n')
            }
            return
        }
        // Mixed arrays fall back to one "-" line per item. Nested items go under a bare "-", two
        // indent steps deeper.
        out.append(pad).append(key).append('[').append(array.size).append("]:\n")
        for (item in array) {
            if (item is JsonObject || item is JsonArray) {
                out.append(pad).append("  -\n")
                write(out, item, indent + 2)
            } else {
                out.append(pad).append("  - ").append(encodePrimitive(item)).append('\n')
            }
        }
    }

    /** The header of an array whose items are objects with the same keys, or null if they differ. */
    private fun tableFields(array: JsonArray): List<ExpressionField>? {
        // Key order matters: objects with the same keys in a different order don't form a table.
        val first = array.firstOrNull() as? JsonObject ?: return null
        val keys = first.keys.toList()
        if (array.any { it !is JsonObject || it.keys.toList() != keys }) return null
        return keys.map { key ->
            val values = array.map { (it as JsonObject)[key] }
            when {
                // JSON null counts as a primitive here. A column mixing objects with primitives,
                // or holding arrays, rules out the table.
                values.all { it !is JsonObject && it !is JsonArray } -> LiteralField(key)
                values.all { it is JsonObject } -> {
                    // A nested column needs matching keys of its own; otherwise the whole array
                    // isn't written as a table.
                    val nested = tableFields(JsonArray(values.filterIsInstance<JsonElement>())) ?: return null
                    CallField(key, nested)
                }
                else -> return null
            }
        }
    }

    /**
     * Cells follow header order; nested cells are wrapped in braces, like {1,x}.
     */
    private fun row(item: JsonObject, fields: List<ExpressionField>): String = fields.joinToString(",") { field ->
        when (field) {
            is LiteralField -> encodePrimitive(item[field.value] ?: JsonNull)
            is CallField -> "{" + row(item[field.name] as JsonObject, field.arguments) + "}"
        }
    }
}
