package input

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange

// Facade for the TextLayoutResult and LayoutCoordinates members that take or return value classes,
// which Java can't call by their JVM names.
object TextLayoutOps {
    /** The layout size packed as IntSize: width in the high 32 bits, height in the low. */
    @JvmStatic
    fun size(result: TextLayoutResult): Long =
        (result.size.width.toLong() shl 32) or (result.size.height.toLong() and 0xffffffffL)

    /** Fills four floats (left, top, right, bottom) per character of the packed range. */
    @JvmStatic
    fun fillBoundingBoxes(result: TextLayoutResult, array: FloatArray, range: Long) {
        // array needs four floats per character from index 0. For example, range 2..5 (start in
        // the high word, end in the low) fills 12 floats.
        result.multiParagraph.fillBoundingBoxes(TextRange((range shr 32).toInt(), range.toInt()), array, 0)
    }

    @JvmStatic
    fun transformToScreen(coordinates: LayoutCoordinates, values: FloatArray) = coordinates.transformToScreen(Matrix(values))
}
