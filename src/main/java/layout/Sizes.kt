@file:JvmName("Sizes")

package layout

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Facade for Java callers of foundation-layout SizeKt (mangled JVM names); sizes in dp.

fun height(modifier: Modifier, dp: Float): Modifier = modifier.height(dp.dp)

/**
 * The value goes straight to dp, so 48f becomes 48.dp; nothing here clamps negative values.
 */
fun width(modifier: Modifier, dp: Float): Modifier = modifier.width(dp.dp)

/**
 * Sets width and height to the same dp value.
 */
fun size(modifier: Modifier, dp: Float): Modifier = modifier.size(dp.dp)

/** heightIn with the $default mask: bit 0 leaves min unspecified, bit 1 max. */
fun heightIn(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
    modifier.heightIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)

/** widthIn with the $default mask: bit 0 leaves min unspecified, bit 1 max. */
fun widthIn(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
    modifier.widthIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)
