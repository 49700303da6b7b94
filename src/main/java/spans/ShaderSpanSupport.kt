package spans

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified

// The shader computation of ShaderSpan (ShaderBrushSpan's shaderState block in ui-text): no shader
// while the size is unspecified or empty, otherwise the brush's shader for that size.
class IndexStateMachine(private val span: ShaderSpan, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Shader? {
    override fun invoke(): Shader? {
        val size = span.colorState.value as Size
        // isUnspecified must be checked first, because reading the dimensions of Size.Unspecified
        // throws.
        return if (size.isUnspecified || size.isEmpty()) null else span.brush.createShader(size)
    }
}

// Facade for boxing a packed androidx.compose.ui.geometry.Size, which Java can't do (box-impl is synthetic).
object Sizes {
    @JvmStatic
    fun box(packedValue: Long): Any =
        Size(Float.fromBits((packedValue ushr 32).toInt()), Float.fromBits(packedValue.toInt()))
}

// Facade for the Stroke join and cap (value classes whose getters Java can't call by their JVM names),
// as the codes 0, 1, 2 of Miter/Round/Bevel and Butt/Round/Square.
object StrokeOps {
    @JvmStatic
    fun join(stroke: androidx.compose.ui.graphics.drawscope.Stroke): Int = when (stroke.join) {
        // Any other join, Miter included, maps to 0.
        androidx.compose.ui.graphics.StrokeJoin.Round -> 1
        androidx.compose.ui.graphics.StrokeJoin.Bevel -> 2
        else -> 0
    }

    @JvmStatic
    fun cap(stroke: androidx.compose.ui.graphics.drawscope.Stroke): Int = when (stroke.cap) {
        // Any other cap, Butt included, maps to 0.
        androidx.compose.ui.graphics.StrokeCap.Round -> 1
        androidx.compose.ui.graphics.StrokeCap.Square -> 2
        else -> 0
    }
}
