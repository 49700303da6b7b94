@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package editor.layout

import androidx.compose.ui.text.android.TextLayout
import androidx.compose.ui.text.android.getLineForOffset

/**
 * Caches the last measured line height. When built with a scroll callback instead of a
 * [TextLayout], it accumulates the values returned by that callback.
 */
internal class LineHeightCache private constructor(private val owner: Any, private var lastKey: Int) {
    /**
     * Only meaningful together with lastKey; without an owner-based constructor it accumulates
     * scroll results instead.
     */
    private var cachedHeight = 0f

    /**
     * Starts lastKey at -1, which no key from measureHeight can equal when the line offset is
     * non-negative, so the first call always measures.
     */
    constructor(owner: TextLayout) : this(owner, -1)

    constructor(lastKey: Int, scrollBy: suspend (Float) -> Float) : this(scrollBy, lastKey)

    fun measureHeight(line: Int, isLayout: Boolean, shouldCache: Boolean, useText: Boolean): Float {
        // Throws ClassCastException if this instance was built with the scroll callback.
        val profile = owner as TextLayout
        val isWrapped = if (isLayout) {
            val visualLine = profile.layout.getLineForOffset(line, isLayout)
            line == profile.layout.getLineStart(visualLine) ||
                line == profile.getLineEnd(visualLine)
        } else false
        // The key combines the offset, whether it sits on a line boundary and which measure is used.
        val shifted = line * 4 + if (useText) if (isWrapped) 0 else 1 else if (isWrapped) 2 else 3
        if (lastKey == shifted) return cachedHeight
        val height = if (useText) profile.getPrimaryHorizontal(line, isLayout)
        else profile.getSecondaryHorizontal(line, isLayout)
        // Without shouldCache the previous key and height stay, so a later repeat can still hit.
        if (shouldCache) {
            lastKey = shifted
            cachedHeight = height
        }
        return height
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun addHeight(delta: Float) {
        // Fails with a cast error when the owner is a TextLayout.
        val paged = (owner as suspend (Float) -> Float)(delta)
        cachedHeight += paged
    }
}
