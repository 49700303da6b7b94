package app.webpage

import androidx.compose.runtime.MutableIntState
import app.storage.ChatSession
import app.storage.WorkspaceFiles

suspend fun removeEntryAndCount(
    repository: WorkspaceFiles,
    entry: ChatSession,
    counterState: MutableIntState,
) {
    val p = entry.path
    repository.deleteTree(p)
    // The counter goes up only after deleteTree returns; a throw leaves it unchanged.
    counterState.intValue = counterState.intValue + 1
}
