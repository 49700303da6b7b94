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
import app.ui.agent.ProviderActionHandler
import androidx.compose.runtime.currentComposer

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

    /**
     * Each element is cast to FileInfo, so a list holding another type fails at that row; index
     * must be within files.
     */
    private val row: @Composable (Int) -> Unit = { index -> FileRow(files[index] as FileInfo) }

    /**
     * The incoming changed flags are dropped; the row always gets 0.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // A generic cast: `as` to a function type fails on a composable lambda (its arity check
        // sees Function2 first), while the plain JVM cast to Function3 holds.
        asComposableRow<(Int, Composer, Int) -> Unit>(row)(index, composer, 0)
    }

    /**
     * An unchecked generic cast erases to Object, so nothing is checked here; a wrong T fails only
     * where the result is called.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> asComposableRow(lambda: Any): T = lambda as T

    /**
     * One file row: tap or "preview" opens the preview screen, "export" shares the file, "delete"
     * asks first (the screen's dialog reads [selected]).
     */
    @Composable
    private fun FileRow(file: FileInfo) {
        @Suppress("UNCHECKED_CAST")
        val pending = selected as MutableState<Any?>
        // Each tap pushes a new preview route, so repeated taps stack previews.
        val onPreview: () -> Unit = { backStack.stack.add(WorkspacePreviewRoute(file.path)) }
        // The file is resolved on every recomposition of the row.
        val onShare = ProviderActionHandler(9, context, workspace.resolveFile(file.path), strings)
        // Only marks the file; the deletion happens in the screen's dialog.
        val onDelete: () -> Unit = { pending.value = file }
        // The row is marked while it equals the pending file.
        O2.b_2.J(file, pending.value == file, onPreview, onShare, onDelete, currentComposer, 0)
    }
}
