@file:JvmName("ComposeDefaults")

package runtime

import androidx.compose.runtime.Composer

/**
 * Composer.Empty for Java callers, which see the companion property only as
 * Composer.Companion.getEmpty(): the value of a remembered slot that was never written.
 */
@JvmField
val Empty: Any = Composer.Empty
