package app.web

import okio.BufferedSource

/**
 * Reads server-sent events from a response body: `event:` sets the name, `data:` lines are joined
 * with "\n", lines starting with `:` are comments, and a blank line ends one event.
 */
class SseReader(private val source: BufferedSource) {
    /** Returns the next event, or null at the end of the body. */
    fun next(): Event? {
        var name: String? = null
        val data = StringBuilder()
        var hasData = false
        while (true) {
            // The line terminator is dropped; null means the body is exhausted.
            val line = source.readUtf8Line()
            if (line == null) {
                // A last event not followed by a blank line still counts.
                return if (hasData) Event(name, data.toString()) else null
            }
            // A blank line with no data drops any pending event name, so it cannot carry into the
            // next event.
            if (line.isEmpty()) {
                if (hasData) return Event(name, data.toString())
                name = null
                continue
            }
            if (line.startsWith(":")) continue
            val colon = line.indexOf(':')
            // A line without a colon is a field with an empty value, e.g. a bare "data" adds an
            // empty data line.
            val field = if (colon < 0) line else line.substring(0, colon)
            var value = if (colon < 0) "" else line.substring(colon + 1)
            // Only one leading space is stripped, e.g. "data:  x" gives " x".
            if (value.startsWith(" ")) value = value.substring(1)
            // Every other field is ignored.
            when (field) {
                "event" -> name = value
                "data" -> {
                    // No trailing newline: "data: a" then "data: b" gives "a\nb".
                    if (hasData) data.append('\n')
                    data.append(value)
                    hasData = true
                }
            }
        }
    }
}
