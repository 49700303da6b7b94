package app.webpage

import androidx.compose.runtime.MutableState
import app.storage.ChatSession
import app.storage.WorkspaceFiles

suspend fun loadListAndSize(
    repository: WorkspaceFiles,
    listState: MutableState<List<ChatSession>>,
    sizeState: MutableState<Long>,
) {
    val json = repository.readText("")
    listState.value = json
    // The list is set before the size is computed, so both reflect the same refresh.
    sizeState.value = repository.computeTotalSize()
}
