@file:JvmName("ConstraintsOps")

package unit

import androidx.compose.ui.unit.Constraints

// Facade for Java callers of the Constraints getters (value class, mangled JVM names); the
// constraints come packed in a long.

fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
/**
 * The long is read as packed Constraints bits, not as a width or height.
 */
fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth
