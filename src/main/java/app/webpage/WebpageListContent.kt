package app.webpage

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.navigation.BackStack
import app.navigation.WorkspacePreviewRoute
import app.storage.FileInfo
import app.storage.WorkspaceFiles
import app.strings.AgentViewModel
import app.ui.chat.actionRow

/**
 * Item content of the workspace file list (the lazy list of SettingsLazyList variant 1): one row a
 * file or folder; tapping a file opens its preview.
 */
class WebpageListContent(
    private val files: List<*>,
    private val backStack: BackStack,
    private val context: Context,
    private val workspace: WorkspaceFiles,
    private val strings: AgentViewModel,
    private val selected: MutableState<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    private val row: @Composable (Int) -> Unit = { index -> FileRow(files[index] as FileInfo) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (row as (Int, Composer, Int) -> Unit)(index, composer, 0)
    }

    @Composable
    private fun FileRow(file: FileInfo) {
        val name = file.path.substringAfterLast('/')
        actionRow(
            title = if (file.isDir) "$name/" else name,
            subtitle = file.path,
            trailing = if (file.isDir) null else "${file.size} B",
        ) {
            if (!file.isDir) backStack.stack.add(WorkspacePreviewRoute(file.path))
        }
    }
}
