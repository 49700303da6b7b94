@file:JvmName("Haptics")

package hapticfeedback

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** Facade for Java callers of HapticFeedback.performHapticFeedback (mangled JVM name): a long press. */
fun longPress(haptics: HapticFeedback) = haptics.performHapticFeedback(HapticFeedbackType.LongPress)
