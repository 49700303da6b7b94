@file:JvmName("Icons")

package material3

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** Facade for Java callers of material3 Icon(ImageVector) (JVM name Icon-ww6aTOc); tint as a packed long. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = Modifier, tint: Long = LocalContentColor.current.value.toLong()) {
    // A null modifier becomes Modifier. The tint long is read back as Color bits, and its default
    // is the current content colour.
    Icon(imageVector, contentDescription, modifier ?: Modifier, androidx.compose.ui.graphics.Color(tint.toULong()))
}
