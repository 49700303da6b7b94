/*
 * Turns the result of one code run into the text a model reads: a status line, then stdout and
 * stderr blocks, then notes on truncation, missing output and any attached note. A failed run also
 * gets hints, including a search of stderr for the shell command that was missing. The class also
 * holds two shared objects, a ShellEnv and a PythonInitializer. Each is built on first request
 * under a lock on INSTANCE and then reused.
 */
package app.tools;

import app.agent.tool.AgentContext;
import app.exec.ExecOutput;
import app.exec.PythonInitializer;
import app.exec.ShellEnv;
import java.util.Iterator;
import java.util.Set;

public final class ExecResultFormatter {

    /**
     * Read without a lock on the fast path, so volatile is what lets another thread see an object
     * that was fully built elsewhere.
     */
    public static volatile ShellEnv toolCache;

    /**
     * Built from the first caller's context.app only; contexts passed to later getRunner calls do
     * not replace it.
     */
    public static volatile PythonInitializer runnerCache;

    /**
     * Serves as the monitor for both lazy initialisers.
     */
    public static final ExecResultFormatter INSTANCE = new ExecResultFormatter();

    /** `language` 参数可取的值。 */
    public static final Set supportedLanguages =
            kotlin.collections.SetsKt.setOf(new String[]{"shell", "js", "python"});

    /**
     * Uses double-checked locking: the second read inside the lock stops two threads that both saw
     * null from each building a runner.
     */
    public static final PythonInitializer getRunner(AgentContext context) {
        PythonInitializer runner = runnerCache;
        if (runner == null) {
            synchronized (INSTANCE) {
                runner = runnerCache;
                if (runner == null) {
                    runner = new PythonInitializer(context.app);
                    runnerCache = runner;
                }
            }
        }
        return runner;
    }

    /**
     * Same double-checked pattern as getRunner, but the ShellEnv needs no context.
     */
    public static final ShellEnv getToolCache() {
        ShellEnv base = toolCache;
        if (base == null) {
            synchronized (INSTANCE) {
                base = toolCache;
                if (base == null) {
                    base = new ShellEnv();
                    toolCache = base;
                }
            }
        }
        return base;
    }

    /** 把一次执行结果整理成给模型读的文本；失败时附带执行目录和排查提示。 */
    public static String formatOutput(String language, ExecOutput out, String workDir) {
        StringBuilder sb = new StringBuilder();
        // Any language other than js or shell is labelled Python, so an unexpected value such as
        // "ruby" prints as Python.
        String name = language.equals("js") ? "JavaScript" : (language.equals("shell") ? "shell" : "Python");
        // Success is tested before timedOut, so a run that reports both is shown as a success;
        // otherwise a timeout line replaces the exit-code line.
        if (out.isSuccess()) {
            sb.append(name + " 执行成功（退出码 " + out.exitCode + "，用时 " + out.elapsedMs + " ms）");
        } else if (out.timedOut) {
            sb.append(name + " 执行**超时被中止**（用时 " + out.elapsedMs + " ms）");
        } else {
            sb.append(name + " 执行失败（退出码 " + out.exitCode + "，用时 " + out.elapsedMs + " ms）");
        }
        sb.append('\n');

        // 失败时告诉模型脚本是在哪个目录下执行的
        if (!out.isSuccess() && !kotlin.text.StringsKt.isBlank(workDir)) {
            sb.append("（脚本已在 `");
            sb.append(workDir);
            sb.append("` 下执行 —— 相对路径直接写文件名即可，不需要再 cd 进去）\n");
        }

        String stdout = out.stdout;
        if (!kotlin.text.StringsKt.isBlank(stdout)) {
            sb.append("\n--- stdout ---\n");
            // Trailing whitespace is trimmed so each block ends with exactly the one newline
            // appended after it.
            sb.append(kotlin.text.StringsKt.trimEnd((CharSequence) stdout).toString());
            sb.append('\n');
        }
        String stderr = out.stderr;
        if (!kotlin.text.StringsKt.isBlank(stderr)) {
            sb.append("\n--- stderr ---\n");
            sb.append(kotlin.text.StringsKt.trimEnd((CharSequence) stderr).toString());
            sb.append('\n');
        }
        // Added only when both streams are blank.
        if (kotlin.text.StringsKt.isBlank(stdout) && kotlin.text.StringsKt.isBlank(stderr)) {
            sb.append("\n（没有任何输出）\n");
        }
        if (out.truncated) {
            sb.append("\n注意：输出过长已被截断（保留了开头和结尾）。\n");
        }
        String note = out.note;
        if (!kotlin.text.StringsKt.isBlank(note)) {
            sb.append("\n");
            sb.append(note);
            sb.append('\n');
        }
        // All three conditions are needed: js, a failed run, and "async" in stderr. The match is
        // case-sensitive because ignoreCase is false.
        if (language.equals("js") && !out.isSuccess() && kotlin.text.StringsKt.contains(stderr, "async", false)) {
            sb.append("\n提示：本地 JS 引擎不支持 async/await，请改写为同步写法（这台设备上没有 node，shell 里也没有，所以只能改写）。\n");
        }

        // Stays empty unless a failed shell run names a missing command, and the blank check at
        // the end then appends nothing.
        String hint = "";
        if (language.equals("shell") && !out.isSuccess()) {
            kotlin.text.RegexOption ignoreCase = kotlin.text.RegexOption.IGNORE_CASE;
            // Group 1 is the token just before the colon. For "sh: node: not found", a match at
            // the start fails because "sh:" is followed by "node", so the match starts at the
            // space and captures "node".
            Iterable patterns = kotlin.collections.CollectionsKt.listOf(new kotlin.text.Regex[]{
                    new kotlin.text.Regex("(?:^|\\s)([\\w.+-]+):\\s*(?:command )?not found", ignoreCase),
                    new kotlin.text.Regex("(?:^|\\s)([\\w.+-]+):\\s*No such file or directory", ignoreCase),
                    new kotlin.text.Regex("(?:^|\\s)([\\w.+-]+):\\s*not found in", ignoreCase)});
            // 在 stderr 里逐行找「命令不存在」一类的报错，取出缺少的命令名
            String missing = null;
            // The labelled break ends both loops on the first hit, so only the earliest matching
            // line decides, and on that line the first pattern in list order.
            lines:
            for (Iterator lineIterator = kotlin.text.StringsKt.lines(stderr).iterator(); lineIterator.hasNext(); ) {
                String line = (String) lineIterator.next();
                for (Iterator patternIterator = patterns.iterator(); patternIterator.hasNext(); ) {
                    kotlin.text.MatchResult match = ((kotlin.text.Regex) patternIterator.next()).find(line, 0);
                    if (match != null) {
                        missing = kotlin.text.StringsKt.trim((CharSequence) (String) match.getGroupValues().get(1)).toString();
                        break lines;
                    }
                }
            }
            if (missing != null) {
                // A string switch compares with equals, so names are case-sensitive: "Node" falls
                // through to the default hint.
                switch (missing) {
                    case "node":
                    case "nodejs":
                    case "npm":
                    case "npx":
                    case "bun":
                    case "deno":
                        hint = "提示：shell 里没有 node —— 要跑 JavaScript 请把 language 改成 js。";
                        break;
                    case "python":
                    case "python3":
                    case "py":
                    case "pip":
                    case "pip3":
                        hint = "提示：shell 里没有 python —— 手表上没有系统级 Python。要跑 Python 请把 language 改成 python（需要 full 版 APK；那条路径能拿到完整的 stdout/stderr，也不受 shell 限制）。";
                        break;
                    case "gcc":
                    case "g++":
                    case "clang":
                    case "javac":
                    case "java":
                    case "kotlinc":
                    case "gradle":
                    case "mvn":
                    case "cargo":
                    case "rustc":
                    case "go":
                    case "dotnet":
                        // The missing name is echoed back, so the model sees which toolchain
                        // command it tried.
                        hint = "提示：shell 里没有 " + missing + " —— 手表上没有这些编译器/工具链。这类「真的编译出东西」的需求请用 cloud_build 交给云端（GitHub Actions）。";
                        break;
                    default:
                        // Any name not listed above gets this generic hint, which still quotes the
                        // name.
                        hint = "提示：shell 里没有 " + missing + "。可用的是设备自带的 sh 与常见的 toybox 命令（ls/cat/grep/sed/awk/echo 等）；其它运行时请换 language，或改用 cloud_build。";
                        break;
                }
            }
        }
        if (!kotlin.text.StringsKt.isBlank(hint)) {
            sb.append('\n');
            sb.append(hint);
            sb.append('\n');
        }
        return sb.toString();
    }
}
