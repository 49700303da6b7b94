/*
 * Lists the workspace tree from the root path into listState. It then computes the total size into
 * sizeState, so the list is published before the size.
 */
package app.webpage

import androidx.compose.runtime.MutableState
import app.storage.FileInfo
import app.storage.computeTotalSize
import app.storage.listTree
import app.storage.WorkspaceFiles

suspend fun loadListAndSize(
    repository: WorkspaceFiles,
    listState: MutableState<List<FileInfo>>,
    sizeState: MutableState<Long>,
) {
    val json = repository.listTree("")
    listState.value = json
    sizeState.value = repository.computeTotalSize()
}
