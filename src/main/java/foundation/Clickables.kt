@file:JvmName("Clickables")

package foundation

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Facade for Java callers of Modifier.clickable (JVM name clickable-XHw0xAI). */
fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier = modifier.clickable(enabled = enabled, onClick = onClick)
