/*
 * Runs a shell, JavaScript or Python script supplied by the agent and reports its outcome as a
 * tool result. execute checks the language and code, then the global and per-language settings
 * switches and whether Python is available, and clamps the timeout and output limits. It then
 * takes the shared ExecLock without queuing and snapshots the session's file list. The matching
 * runner executes on the IO dispatcher, and on success newestArtifact diffs a second listing to
 * attach the most recently modified new file. The lock is released in finally unless the runner
 * reports the script is still running.
 */
package app.tools

import app.agent.tool.AgentContext
import app.storage.listTree
import app.agent.tool.SchemaBuilders
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.exec.ExecLimits
import app.exec.ExecLock
import app.exec.JsRunner
import app.exec.PythonRunner
import app.exec.PythonScripts
import app.exec.ShellRunner
import app.agent.tool.intArg
import app.agent.tool.stringArg
import app.agent.tool.stringListArg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import java.io.File

/**
 * run_script：把脚本放进当前会话目录真的跑一遍，拿到退出码 + stdout + stderr。
 *
 * 权限为 [ToolPermission.WRITE]；工具内部再要求「设置 → 本地执行」总开关已开，
 *  且该语言单独开关也打开 —— 双层守卫。
 *
 * 语言：
 *   shell — 设备上的 sh
 *   js    — JavaScript（无 DOM、无 fetch、不支持 async/await）
 *   python— CPython，仅标准库（full 版才有）
 * 其他语言请用 cloud_build。
 *
 * 不是 sandbox 也不是隔离：脚本能读写工作目录、能发起网络请求。
 */
object RunScriptTool : Tool {

    override val name = "run_script"

    /**
     * Built once when the object is first initialised, so the Python wording reflects
     * PythonScripts.isPythonAvailable() at that moment and does not change afterwards.
     */
    private val DESCRIPTION = buildString {
        append("在当前工作目录里**真的执行**一段脚本，拿到真实的输出与报错。")
        append(if (PythonScripts.isPythonAvailable()) "三种语言：" else "两种语言（lite 版没有 Python）：")
        append("- language=shell：设备上真实的 sh，管道、重定向、grep/sed/awk 都能用；")
        append("- language=js：JavaScript（ES6 语法，**不支持 async/await**，无 DOM 与 fetch）；")
        if (PythonScripts.isPythonAvailable()) {
            append("- language=python：真 CPython，仅标准库（full 版才有）。")
            append("**重要：shell 里没有 python / node / java / gcc 这些命令** ")
            append("—— 手表上没有系统级运行时，几种语言是彼此独立的执行路径，不能互相调用")
            append("（`sh` 里跑 `python x.py` 一定失败）。要跑 Python 就用 language=python，要跑 JS 就用 language=js。")
        } else {
            append("**重要：shell 里没有 python / node / java / gcc 这些命令** ")
            append("—— 手表上没有系统级运行时。本安装不含 Python 引擎，**不要用 language=python**；需要 Python 就交给 cloud_build。")
        }
        append("什么时候用：写完代码想验证**真的能跑通、结果对不对**时用。")
        append("只想快速查语法错误用 build_project（更快、零风险）。需要「编译出东西」（apk、gcc、gradle）用 cloud_build —— ")
        append("那些本机做不到。执行结果包含退出码、stdout、stderr；写文件请写到当前工作目录（相对路径即可）。")
        append("注意：每次执行都会请用户确认（这是不可关闭的一道确认）。")
        append("脚本能读写工作目录、能发起网络请求；但没有 root、访问不到其它应用的数据。")
    }

    override val description = DESCRIPTION

    override val permission = ToolPermission.WRITE

    /**
     * The enum uses the same Python check as the description, and the 1..120 bounds match the
     * clamp applied in execute; only language and code are required.
     */
    override val schema = SchemaBuilders.objectSchema(
        mapOf(
            "language" to SchemaBuilders.stringSchema(
                "执行语言",
                enumValues = if (PythonScripts.isPythonAvailable()) listOf("shell", "js", "python")
                    else listOf("shell", "js"),
            ),
            "code" to SchemaBuilders.stringSchema(
                "脚本正文。不要写成文件路径 —— 这里直接放源码；需要多文件就先用 write_file 建好，再用 shell 调用。"
            ),
            "args" to SchemaBuilders.arraySchema(
                "传给脚本的位置参数（shell 的 \$1/\$2，js 的全局 args 数组，python 的 sys.argv[1:]）"
            ),
            "timeout_sec" to SchemaBuilders.integerSchema(
                "超时秒数，1..120，默认取设置里的值",
                min = 1, max = 120,
            ),
        ),
        listOf("language", "code"),
    )

    /**
     * Line count comes from lines(), so missing code reports 0 while blank code still counts as 1;
     * a two-line shell script gives "shell · 2 行".
     */
    override fun summarize(input: JsonObject): String {
        val lang = input.stringArg("language") ?: "?"
        val code = input.stringArg("code")
        return "$lang · ${code?.lines()?.size ?: 0} 行"
    }

    override suspend fun execute(input: JsonObject, context: AgentContext): ToolResult {
        val language = input.stringArg("language")?.trim()
            ?: return ToolResultFactory.failure(
                "缺少 language 参数。可选值：shell / js / python。" +
                    "如果要跑的是你刚写的文件，用 shell + `python main.py` 或 `node main.js` 这样的命令。"
            )
        // Lowercasing lets "Shell" or "JS" pass the supportedLanguages check and the when branches
        // below, which compare against lowercase names.
        val lang = language.lowercase()
        if (lang !in ExecResultFormatter.supportedLanguages) {
            return ToolResultFactory.failure(
                "不支持的 language：$lang。当前支持 shell / js / python。" +
                    "其它语言（Java/Go/Rust 等）请用 cloud_build 交给云端编译。",
            )
        }
        // Blank code is treated the same as missing code, so whitespace-only input never reaches a
        // runner.
        val code = input.stringArg("code")?.takeIf { it.isNotBlank() } ?: return ToolResultFactory.failure(
            "缺少 code 参数。这里要放**脚本源码正文**，不是文件路径；" +
                "如果你只想验证某个已存在的文件，用 language=shell 执行它。"
        )

        val settings = context.settings()
        // 双层守卫：总开关 + 该语言自己的开关。
        val langAllowed = settings.localExecEnabled && when (lang) {
            "shell" -> settings.allowShell
            "js" -> settings.allowJs
            "python" -> settings.allowPython
            else -> false
        }
        // The branches are checked in order: global switch, then the per-language switch, then
        // Python availability. So a lite install with the Python switch on still reaches the third
        // branch. The else label in the inner when only serves python, because unsupported
        // languages were already rejected.
        val gateMessage = when {
            !settings.localExecEnabled -> "本地执行未开启，无法运行脚本。请让用户到「设置 → 本地执行」打开总开关" +
                "（你也可以调用 open_screen 打开设置页），或者改用 build_project 做静态校验、用 cloud_build 交给云端执行。"
            !langAllowed -> {
                val label = when (lang) {
                    "shell" -> "Shell"
                    "js" -> "JavaScript"
                    else -> "Python"
                }
                "$label 执行未开启（总开关已开，但这一项没开）。请让用户到「设置 → 本地执行」勾选「$label」；也可以换用其它已开启的语言。"
            }
            lang == "python" && !PythonScripts.isPythonAvailable() ->
                "当前安装的是 lite 版，不含 Python 引擎 —— 本地跑不了 Python。可选：" +
                    "① 用 language=js 或 shell 改写这段逻辑；" +
                    "② 让用户安装 full 版 APK 后再试；" +
                    "③ 用 cloud_build 把代码交给云端 Python 执行。"
            else -> null
        }
        if (gateMessage != null) return ToolResultFactory.failure(gateMessage)

        val args = input.stringListArg("args")
        // The argument wins over the setting, and either is forced into 1..120. For example, 300
        // becomes 120 and 0 becomes 1; 120 seconds then gives timeoutMs 120000.
        val timeoutSec = (input.intArg("timeout_sec") ?: settings.execTimeoutSec).coerceIn(1, 120)
        val limits = ExecLimits(
            /* maxChars = */ settings.execMaxOutputChars.coerceIn(1_000, 60_000),
            /* timeoutMs = */ timeoutSec * 1000L,
        )
        // Checked before the lock is taken, so a missing directory fails without touching
        // ExecLock.
        val dir = File(context.config.root, context.sessionDir)
        if (!dir.isDirectory) {
            return ToolResultFactory.failure(
                "会话工作目录不存在：${context.config.root.name}/${context.sessionDir}。" +
                    "先写一个文件（write_file）会把目录建出来，或者换用工作空间根目录。",
            )
        }

        // 互斥门：一次只跑一条脚本。锁被占用就直接拒绝，不排队。
        val lock = ExecLock.shared
        // tryAcquire does not wait. This rejection happens before the try block, so the finally
        // below never releases a lock this call does not own.
        if (!lock.tryAcquire()) {
            return ToolResultFactory.failure(
                "上一次脚本仍在运行，本次已拒绝执行。" +
                    "如果确认它已经不会再结束，请到「设置 → 本地执行」强制释放执行闸门。",
            )
        }

        // Decides in finally whether the lock is released; it starts false so every normal or
        // exception exit gives the lock back.
        var holdLock = false
        // If the first listing fails, before becomes an empty set, so every file present after the
        // run counts as new.
        try {
            // 跑之前快照一份文件列表，跑完算差集就是产物。
            val before = runCatching { context.config.listTree(context.sessionDir) }
                .getOrNull()
                ?.filter { !it.isDir }
                ?.map { it.path }
                ?.toSet().orEmpty()

            val out = when (lang) {
                "shell" -> {
                    // Only the shell runner gets this environment and the session directory; the
                    // JS runner receives neither.
                    val env = ExecResultFormatter.getToolCache()
                    withContext(Dispatchers.IO) { ShellRunner(dir, env, code, args, limits).run() }
                }
                "js" -> withContext(Dispatchers.IO) { JsRunner(limits, args, code).run() }
                else -> {
                    // The Python runner is obtained from the context and runs with the session
                    // directory as its working location.
                    val runner = ExecResultFormatter.getRunner(context)
                    withContext(Dispatchers.IO) { PythonRunner(runner, dir, limits, code, args).run() }
                }
            }
            // 脚本仍在运行时不释放门，留给「设置 → 本地执行」里的强制释放。
            if (out.stillRunning) {
                // Leaving the lock held makes every later call fail at tryAcquire until it is
                // force-released from settings.
                holdLock = true
            }
            // 跑成功时把新出现的文件中最新的一个作为产物交给助手。
            val newest = if (out.isSuccess) newestArtifact(context, before) else null
            val result = ExecResultFormatter.formatOutput(lang, out, context.sessionDir)
            // Success carries the artifact path, using the fallback when newestArtifact found
            // nothing. Any other outcome turns the formatted output into a failure result.
            return if (out.isSuccess) ToolResultFactory.successWithArtifact(result, newest ?: "") else ToolResultFactory.failure(result)
        } catch (e: Exception) {
            // 单次执行问题不冒泡成 Agent 错误，给出可见消息方便排查。
            return ToolResultFactory.failure(
                "执行 $lang 脚本时出错：${e.message ?: e::class.simpleName}。" +
                    "如果反复出现，请把这段报错发给用户。",
            )
        } finally {
            // An exception thrown after holdLock is set also skips the release.
            if (!holdLock) {
                lock.release()
            }
        }
    }

    /** 跑完后新出现（不在 [before] 里、不是目录、不是 .dsh-run 临时文件）的文件中最近修改的那个；没有则为 null。 */
    suspend fun newestArtifact(context: AgentContext, before: Set<String>): String? {
        // A failed listing yields null rather than an error. Directories and .dsh-run files are
        // excluded from the comparison.
        val after = runCatching {
            context.config.listTree(context.sessionDir)
                .filter { !it.isDir && !it.path.endsWith(".dsh-run") }
        }.getOrNull() ?: return null
        val added = after.filter { it.path !in before }
        if (added.isEmpty()) return null
        // This picks the largest lastModified. For example, with before {a.txt} and after {a.txt,
        // out.csv at 5, log.txt at 9}, it returns log.txt; on a tie the first listed wins.
        return added.maxByOrNull { it.lastModified }?.path
    }
}
