@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package text.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

// Facade for the members of the Color value class (a packed long) that Java can't call by their JVM names.
object ColorOps {
    /** Color.Unspecified as its packed value. */
    @JvmField
    val Unspecified: Long = Color.Unspecified.value.toLong()

    /**
     * toULong keeps every bit, so the long that Java holds round-trips unchanged through Color.
     */
    @JvmStatic
    fun equals(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    @JvmStatic
    fun alpha(value: Long): Float = Color(value.toULong()).alpha

    @JvmStatic
    fun toString(value: Long): String = Color(value.toULong()).toString()

    /** Color.copy(alpha = alpha) (JVM name copy-wmQWz5c). */
    @JvmStatic
    fun copy(value: Long, alpha: Float): Long = Color(value.toULong()).copy(alpha = alpha).value.toLong()
}

// Facade for the members of the TextUnit value class (a packed long) that Java can't call by their JVM names.
object TextUnitOps {
    /**
     * TextUnit's raw-long constructor is internal; the file-level suppression is what lets it be
     * called here.
     */
    @JvmStatic
    fun equals(a: Long, b: Long): Boolean = TextUnit(a) == TextUnit(b)

    @JvmStatic
    fun toString(value: Long): String = TextUnit(value).toString()
}
