package app.chat.ui

import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.ChatMessage

internal suspend fun trimOverflow(
    settings: AppSettings,
    items: List<ChatMessage>,
    enabledFlow: MutableState<Boolean>,
    pager: PagerController,
) {
    // Scrolls only when auto-scroll and the flag are both on and there are items.
    if (!settings.autoScroll || !enabledFlow.value || items.isEmpty()) return
    // Scroll failures are ignored.
    runCatching { pager.scrollTo(items.size - 1) }
}
