/*
 * Checks that the file exists, otherwise sets an error naming the path. If skipLoad is false, it
 * then reads the page through readPage with a 60_000 limit into contentState.
 */
package app.webpage

import androidx.compose.runtime.MutableState
import app.storage.WorkspaceFiles
import app.storage.readPage
import java.io.File

suspend fun loadFileContent(
    file: File?, path: String,
    skipLoad: Boolean,
    reader: WorkspaceFiles,
    errorState: MutableState<String?>,
    contentState: MutableState<String?>,
) {
    if (file == null || !file.exists()) {
        errorState.value = "文件不存在或路径非法：" + path; return
    }
    if (skipLoad) return

    val s = reader.readPage(path, 60_000)
    // A null read is shown as failure placeholder text, not as an error.
    contentState.value = s ?: "（读取失败）"
}
