package app.exec

import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/** Runs shell code as a child process with a timeout. */
internal class ShellRunner(
    private val workDir: File,
    private val shellEnv: ShellEnv,
    private val code: String,
    private val params: List<String>,
    private val limits: ExecLimits,
) {
    suspend fun run(): ExecOutput {
        val startTime = System.currentTimeMillis()

        // ── Work dir must exist ─────────────────────────────────
        if (!workDir.isDirectory) {
            return ExecOutputFactory.failure("工作目录不存在：${workDir.absolutePath}")
        }

        // ── Check shell availability ────────────────────────────
        val available = shellEnv.checkShell()
        // Shown in the failure message, so it is read before the availability check.
        val shellPath = shellEnv.shellPath
        if (!available) {
            return ExecOutputFactory.failure(
                "本机没有可用的 shell（$shellPath）。此设备可能限制了命令行访问。",
            )
        }

        // ── Prepare run‑state directory (grows, so we prune it) ─
        val runDir = File(workDir, ".dsh-run")
        // A failure here is not checked; it surfaces later when the script file is written.
        runDir.mkdirs()

        // Clean up previous run outputs (keeps the 20 newest files)
        runCatching {
            runDir.listFiles()
                ?.filter { it.isFile }
                ?.sortedByDescending { it.lastModified() }
                ?.drop(20)
                ?.forEach { it.delete() }
        }

        // Gives the script and output files of one run the same suffix.
        val tag = System.nanoTime()
        val scriptFile = File(runDir, "run-$tag.sh")
        val outFile = File(runDir, "out-$tag.txt")
        val errFile = File(runDir, "err-$tag.txt")

        // Write the code to a script file
        scriptFile.writeText(code, Charsets.UTF_8)

        // Kept outside the try so finally can kill a process that is still alive after an
        // exception.
        var process: Process? = null
        try {
            // Construct command: sh /path/to/script.sh arg1 arg2
            val cmd = listOf(shellPath, scriptFile.absolutePath) + params

            val pb = ProcessBuilder(cmd)
                .directory(workDir)
                .redirectOutput(outFile)
                .redirectError(errFile)

            // Explicit environment (nothing inherited)
            pb.environment().apply {
                // Without clear(), the app's own environment variables would reach the script.
                clear()
                putAll(ShellEnv.buildEnvironment(shellEnv, workDir, runDir))
            }

            process = pb.start()

            // Poll for completion with timeout in short slices so
            // cancellation is checked between them
            val deadline = System.currentTimeMillis() + limits.timeoutMs
            var completed = false
            while (true) {
                // Waits in 100 ms slices so cancellation is seen within about 100 ms.
                if (process.waitFor(100, TimeUnit.MILLISECONDS)) {
                    completed = true
                    break
                }
                // The deadline is checked after each slice, so the run can overshoot the limit by
                // up to one slice.
                if (System.currentTimeMillis() >= deadline) {
                    break
                }
                // Cancellation throws here; the finally block then kills the process.
                coroutineContext.ensureActive()
            }

            if (!completed) {
                process.destroyForcibly()
                // Gives the killed process up to 2 s to exit so exitValue is more likely to
                // succeed.
                runCatching { process.waitFor(2, TimeUnit.SECONDS) }
            }

            // exitValue throws while the process is alive; that case is reported as -1.
            val exitCode = runCatching { process.exitValue() }.getOrDefault(-1)
            val timedOut = !completed

            // Read output files, capped at maxChars
            val (stdoutText, stdoutExceeded) = readCapped(outFile, limits.maxChars)
            val (stderrText, stderrExceeded) = readCapped(errFile, limits.maxChars)

            // A timed-out run always reports -1, whatever the killed process returned.
            return ExecOutput(
                /* exitCode = */ if (completed) exitCode else -1,
                /* stdout = */ stdoutText,
                /* stderr = */ stderrText,
                /* truncated = */ stdoutExceeded || stderrExceeded,
                /* timedOut = */ timedOut,
                /* elapsedMs = */ System.currentTimeMillis() - startTime,
                /* stillRunning = */ false,
                /* note = */ if (timedOut) {
                    "超时 ${limits.timeoutMs / 1000} 秒，已强制结束该进程。"
                } else {
                    ""
                },
            )
        } catch (e: Exception) {
            // Falls back to the exception's class name when it has no message.
            return ExecOutputFactory.failure("执行 shell 失败：${e.message ?: e::class.simpleName}")
        } finally {
            // Runs on every exit path, including cancellation, so no child process outlives this
            // call.
            if (process != null && process.isAlive) {
                process.destroyForcibly()
            }
            // Clean up run state
            runCatching {
                // Output files are removed after they have been read.
                outFile.delete()
                errFile.delete()
            }
        }
    }
}

/**
 * Reads a UTF-8 output file, keeping at most [maxChars] characters (head and tail, as
 * [BoundedOutput] does); the flag tells whether anything was cut. A missing file reads as "".
 */
internal fun readCapped(file: File, maxChars: Int): Pair<String, Boolean> {
    if (!file.isFile) return "" to false
    val buffer = BoundedOutput(maxChars)
    file.reader(Charsets.UTF_8).use { reader ->
        val chunk = CharArray(8192)
        while (true) {
            val n = reader.read(chunk)
            if (n < 0) break
            buffer.append(String(chunk, 0, n))
        }
    }
    return buffer.snapshot()
}
