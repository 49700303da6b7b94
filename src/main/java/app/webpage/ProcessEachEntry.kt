package app.webpage

import androidx.compose.runtime.MutableIntState
import app.storage.WorkspaceFiles

suspend fun processEachEntry(
    repository: WorkspaceFiles,
    counterState: MutableIntState,
) {
    val rs = repository.listFiles("")

    for (e in rs) {
        val p = e.path
        repository.deleteTree(p)
    }

    // The counter goes up once per call, and still does when the listing is empty.
    counterState.intValue += 1
}
