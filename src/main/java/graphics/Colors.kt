@file:JvmName("Colors")

package graphics

import androidx.compose.ui.graphics.Color

// Facade for Java callers of the Color value class members (mangled JVM names); colours as packed longs.

fun equals(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

/**
 * The long is the packed Color bits, read as ULong unchanged.
 */
fun toString(color: Long): String = Color(color.toULong()).toString()
