@file:JvmName("RoundedCorners")

package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Facade for Java callers of RoundedCornerShape(Dp) (JVM name RoundedCornerShape-0680j_4). */
fun rounded(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)
