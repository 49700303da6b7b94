package app.chat.ui

import app.sync.AppContainer

/**
 * Always requests the first page, offset zero, for the given source.
 */
suspend fun AppContainer.refreshState(request: MessageSource) {
    conversations.fetch(
        ConversationRequest(
            source = request,
            pageOffset = 0,
        )
    )
}
