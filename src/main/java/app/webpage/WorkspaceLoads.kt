package app.webpage

import androidx.compose.runtime.MutableState
import app.storage.FileInfo
import app.storage.WorkspaceFiles
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Effect blocks of the workspace screens (O2.b_2.X and O2.b_2.Y), which the Java screens construct
// and hand to LaunchedEffect.

/** Loads one workspace file into the preview screen's states. */
class LoadFileContent @JvmOverloads constructor(
    private val file: File?,
    private val path: String,
    private val skipLoad: Boolean,
    private val reader: WorkspaceFiles,
    private val errorState: MutableState<String?>,
    private val contentState: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; results reach the screen only through errorState and contentState.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        loadFileContent(file, path, skipLoad, reader, errorState, contentState)
}

/** Loads the workspace file list and its total size into the files screen's states. */
class LoadListAndSize @JvmOverloads constructor(
    private val repository: WorkspaceFiles,
    private val listState: MutableState<List<FileInfo>>,
    private val sizeState: MutableState<Long>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Results reach the screen only through listState and sizeState.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadListAndSize(repository, listState, sizeState)
}
