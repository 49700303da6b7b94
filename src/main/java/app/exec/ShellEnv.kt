package app.exec

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves a POSIX shell interpreter path and checks availability.
 */
internal class ShellEnv {
    /**
     * Written from the IO dispatcher and read from any caller, so volatile makes a stored result
     * visible to every thread.
     */
    @Volatile
    private var cachedShellAvailable: Boolean? = null

    /** Android's shell; a run off the device points it at that machine's own shell. */
    var shellPath: String = "/system/bin/sh"

    suspend fun checkShell(): Boolean {
        // Only a stored result short-circuits; concurrent first calls may each run the check.
        cachedShellAvailable?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val result = withContext(Dispatchers.IO, ShellCheckLambda(this@ShellEnv, null) as suspend CoroutineScope.() -> Boolean)
        cachedShellAvailable = result
        return result
    }

    companion object {
        /**
         * Replaces the inherited environment entirely, so HOME and PWD both point at the work
         * directory.
         */
        fun buildEnvironment(shellEnv: ShellEnv, workDir: File, tmpDir: File): Map<String, String> = mapOf(
            "PATH" to "/system/bin:/system/xbin:/vendor/bin:/bin:/usr/bin",
            "HOME" to workDir.absolutePath,
            "PWD" to workDir.absolutePath,
            "TMPDIR" to tmpDir.absolutePath,
            "LANG" to "C.UTF-8",
            "LC_ALL" to "C.UTF-8",
        )
    }
}
