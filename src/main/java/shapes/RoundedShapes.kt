@file:JvmName("RoundedShapes")

package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Facade for Java callers of RoundedCornerShape(Dp) (JVM name RoundedCornerShape-0680j_4); size in dp. */
fun roundedCorner(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
