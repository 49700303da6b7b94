package graphics

import android.graphics.Canvas

object CanvasHelper {
    val sharedCanvas: Canvas = Canvas()

    fun asAndroidCanvas(canvas: androidx.compose.ui.graphics.Canvas): Canvas {
        return (canvas as AndroidCanvasWrapper).canvas
    }
}
