/*
 * Runs the given JavaScript on a daemon worker thread through ScriptTask, which gets the context
 * factory, two bounded output buffers, the JSON-encoded params and three atomic flags that both
 * threads share. The caller polls for the thread's death for up to the timeout plus 1500 ms. If
 * the thread is still alive by then, it sets the timeout flag, interrupts the thread and waits up
 * to one more second. It then turns the buffer snapshots, the flags and the thread's liveness into
 * one ExecOutput with a note.
 */
package app.exec

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

/**
 * Runs JavaScript on a dedicated daemon thread.
 */
internal class JsRunner(
    private val limits: ExecLimits,
    private val params: List<String>,
    private val code: String,
) {
    suspend fun run(): ExecOutput {
        val startTime = System.currentTimeMillis()
        val effectiveLimit = limits.maxChars
        val stdoutBuf = BoundedOutput(effectiveLimit)
        val stderrBuf = BoundedOutput(effectiveLimit)
        val timedOut = AtomicBoolean(false)
        val outputExceeded = AtomicBoolean(false)
        val interrupted = AtomicBoolean(false)
        val timeout = limits.timeoutMs

        /* ── Script context factory with timeout ──────────────────────── */
        val engine = SandboxContextFactory(
            /* timeoutMs = */ timeout,
            /* timedOut = */ timedOut,
        )

        /* Build JSON array of params with proper escaping. */
        val argsJson = JsonArray(params.map { JsonPrimitive(it) }).toString()

        /* ── Run on dedicated thread ──────────────────────────────────── */
        val worker = Thread(
            ScriptTask(
                engine, stdoutBuf, stderrBuf,
                argsJson, code, limits,
                timedOut, interrupted, outputExceeded,
            ),
            "dsh-js",
        )
        // A daemon thread cannot keep the JVM alive, so a script that never ends still lets the
        // app exit.
        worker.isDaemon = true
        worker.start()

        // The probe returns true only once the thread has died; on expiry withTimeoutOrNull yields
        // null, so didResolve is false. For example, a timeoutMs of 5000 waits up to 6500 ms.
        val didResolve = withTimeoutOrNull(timeout + 1500L) {
            ThreadAliveProbe(worker).await()
        } == true

        if (!didResolve) {
            timedOut.set(true)
            worker.interrupt()
            withTimeoutOrNull(1000) {
                ThreadWaiter(worker).await()
            }
        }

        val elapsed = System.currentTimeMillis() - startTime
        val didTimeOut = timedOut.get() || !didResolve
        val (outText, outTruncated) = stdoutBuf.snapshot()
        val (errText, errTruncated) = stderrBuf.snapshot()

        // This is checked after the extra one-second wait, so it is true only if the interrupt did
        // not end the thread.
        val stillRunning = worker.isAlive
        // Any one of the three flags gives exit code 1; otherwise the code is 0.
        val exitCode = if (didTimeOut || outputExceeded.get() || interrupted.get()) 1 else 0
        val truncated = outTruncated || errTruncated

        val note = buildString {
            if (stillRunning) {
                append("脚本线程可能仍在运行（JavaScript 引擎无法被强制终止，会随应用一起退出）。")
            }
            if (outputExceeded.get()) {
                // The space goes in only when the first sentence was written.
                if (isNotEmpty()) append(' ')
                append("可尝试改用云端执行（cloud_build）验证同一段代码。")
            }
        }

        return ExecOutput(
            /* exitCode = */ exitCode,
            /* stdout = */ outText,
            /* stderr = */ errText,
            /* truncated = */ truncated,
            /* timedOut = */ didTimeOut,
            /* elapsedMs = */ elapsed,
            /* stillRunning = */ stillRunning,
            /* note = */ note,
        )
    }
}
