package app.chat.ui

import com.jalraren.domain.model.ChatMessage

internal suspend fun backgroundCompute(pager: PagerController, items: List<ChatMessage>) {
    // Scroll failures are ignored.
    runCatching {
        // Holds the last index, not the count; an empty list gives minus one.
        val itemCount = items.lastIndex
        // The cast throws unless the state is a CheckResult; runCatching swallows that.
        val config = (pager.state.value as CheckResult).config
        val scroller = pager.scroller
        scroller.scrollable.scroll(ScrollPriority.Default) {
            computeTask(itemCount, config, scroller, 0)
        }
    }
}
