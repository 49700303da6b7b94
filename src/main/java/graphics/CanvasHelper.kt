/*
 * Keeps one shared Android canvas and unwraps a Compose canvas to its native Android canvas.
 */
package graphics

import android.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

object CanvasHelper {
    val sharedCanvas: Canvas = Canvas()

    fun asAndroidCanvas(canvas: androidx.compose.ui.graphics.Canvas): Canvas {
        return canvas.nativeCanvas
    }
}
