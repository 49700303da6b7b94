/*
 * Scrolls the chat list to its last message when both settings and the given state allow it.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.ChatMessage

internal suspend fun trimOverflow(
    settings: AppSettings,
    items: List<ChatMessage>,
    enabledFlow: MutableState<Boolean>,
    pager: LazyListState,
) {
    // Empty lists return early, avoiding index -1.
    if (!settings.autoScroll || !enabledFlow.value || items.isEmpty()) return
    // Scroll failures are ignored.
    runCatching { pager.animateScrollToItem(items.size - 1) }
}
