@file:JvmName("UiHelpers")

package foundation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

// Facade for Java callers of foundation ScrollKt, whose defaults Java can't reach ($default).

fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

/**
 * Both take the library defaults: enabled, not reversed, and default fling.
 */
fun horizontalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.horizontalScroll(state)
