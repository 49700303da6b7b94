package app.exec

import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs Python code on a dedicated daemon thread. The Python engine is only
 * present in the full build.
 */
internal class PythonRunner(
    private val initializer: PythonInitializer,
    private val workDir: File,
    private val limits: ExecLimits,
    private val code: String,
    private val params: List<String>,
) {
    suspend fun run(): ExecOutput {
        // A missing engine is reported before a startup error; the else branch cannot be reached.
        if (!PythonScripts.isPythonAvailable() || initializer.lastError != null) {
            val reason = when {
                !PythonScripts.isPythonAvailable() -> "当前安装的是 lite 版，不含 Python 引擎。若要本地跑 Python，请安装 full 版 APK（设置页可查看当前版本类型）。"
                initializer.lastError != null -> "Python 引擎启动失败：${initializer.lastError}"
                else -> ""
            }
            return ExecOutputFactory.failure(reason)
        }
        // Checked before a thread is started, so a bad directory costs no worker.
        if (!workDir.isDirectory) {
            return ExecOutputFactory.failure("工作目录不存在：${workDir.absolutePath}")
        }

        val start = System.currentTimeMillis()
        val resultHolder = AtomicReference<ExecOutput?>(null)

        val worker = Thread(
            ScriptTask2(resultHolder, initializer, code, workDir, limits, params),
            "dsh-python",
        )
        worker.isDaemon = true
        worker.start()

        /* Wait a grace period beyond the timeout. */
        val graceMs = limits.timeoutMs + 3000L
        val completed = withTimeoutOrNull(graceMs) {
            ThreadJoinProbe(worker).await()
        } == true

        // The thread is not interrupted here; the result carries stillRunning instead.
        if (!completed) {
            /* The interpreter thread may still be running; report it to the caller. */
            return ExecOutput(
                /* exitCode = */ 1,
                /* stdout = */ "",
                /* stderr = */ "Python 执行超过 ${limits.timeoutMs / 1000} 秒未返回，已放弃等待。",
                /* truncated = */ false,
                /* timedOut = */ true,
                /* elapsedMs = */ System.currentTimeMillis() - start,
                /* stillRunning = */ worker.isAlive,
                /* note = */ "解释器可能仍在后台运行。在下一次执行被拒绝时，可到「设置 → 本地执行」强制释放执行闸门。",
            )
        }
        // Null means the worker ended without storing a result.
        return resultHolder.get()
            ?: ExecOutputFactory.failure("Python 引擎没有返回结果（可能是启动阶段失败）。")
    }
}
