package app.tools

import app.tools.ToolCalls.call
import app.tools.ToolCalls.container
import app.tools.ToolCalls.failure
import app.tools.ToolCalls.ok
import app.exec.ShellEnv
import com.jalraren.domain.model.AppSettings
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** run_script (Rhino JavaScript, Python through the Chaquopy stand-in, shell) and build_project. */
@RunWith(RobolectricTestRunner::class)
class ExecToolsTest {
    private val root: File get() = container.workspace.root

    /** The stored settings before the first change (the settings store outlives one test's app). */
    private var saved: AppSettings? = null

    @After
    fun restoreSettings() {
        // The settings store outlives one test's app, so the switches are put back; otherwise they
        // would carry into later tests.
        saved?.let { localExec(it.localExecEnabled, it.allowJs, it.allowPython) }
    }

    /** Sets the local execution switches in settings, as the exec settings screen does. */
    private fun localExec(enabled: Boolean, js: Boolean = true, python: Boolean = true) = runBlocking {
        // Only the first call saves, so the restore brings back the values from before the test.
        if (saved == null) saved = container.settingsStore.read()
        // A clear bit takes the argument: localExecEnabled, allowJs, allowPython.
        val flags = 0x7FFFFFFF and (2097152 or 8388608 or 16777216).inv()
        container.settingsStore.update {
            AppSettings.`copy$default`(
                it, null, null, null, false, 0f, null, 0, 0, false, false, false, false, false, false, null,
                null, 0, false, null, enabled, false, js, python, 0, 0, false, null, null, null,
                null, false, null, flags, 7,
            )
        }
        // The tools read the settings the container shares, which follow the store.
        withTimeout(5_000) {
            // The tools read the container's settings, not the store, so the test waits until the
            // write has reached them.
            while (container.settingsStateHolder.value.let { it.localExecEnabled != enabled || it.allowJs != js || it.allowPython != python }) delay(10)
        }
        // Scripts run in the workspace root, so it must exist.
        root.mkdirs()
    }

    @Test
    fun javascriptRunsWithArgsAndReportsItsOutput() {
        localExec(true)
        // The language name is case-insensitive. Args arrive as strings, so Number() is needed: 40
        // + 2 = 42.
        val out = ok(call("run_script", "language" to "JS", "code" to "print('sum=' + (Number(args[0]) + 2));", "args" to listOf("40")))
        assertTrue(out, out.startsWith("JavaScript 执行成功（退出码 0，用时 "))
        assertTrue(out, out.endsWith("--- stdout ---\nsum=42\n"))
    }

    @Test
    fun javascriptOverItsTimeoutIsStoppedAndTheGateFreed() {
        localExec(true)
        // A timeout of 1 s stops the endless loop.
        val out = failure(call("run_script", "language" to "js", "code" to "while (true) {}", "timeout_sec" to 1))
        assertTrue(out, out.startsWith("JavaScript 执行**超时被中止**"))
        // The run is over, so the exec gate lets the next script in.
        assertTrue(ok(call("run_script", "language" to "js", "code" to "print('again')")).endsWith("again\n"))
        val thrown = failure(call("run_script", "language" to "js", "code" to "throw new Error('boom');"))
        // A thrown error gives exit code 1 and keeps the message.
        assertTrue(thrown, thrown.startsWith("JavaScript 执行失败（退出码 1") && "boom" in thrown)
    }

    @Test
    fun pythonRunsThroughTheChaquopyStandInAndItsNewFileIsTheArtifact() {
        localExec(true)
        val result = call("run_script", "language" to "python", "code" to "import sys\nopen('out.txt', 'w').write('hi')\nprint('py', sys.argv[1:])", "args" to listOf("a", "b"))
        assertTrue(ok(result), result.content.startsWith("Python 执行成功（退出码 0") && result.content.endsWith("--- stdout ---\npy ['a', 'b']\n"))
        // The file the script created becomes the run's artifact.
        assertEquals("out.txt", result.artifact)
        assertEquals("hi", File(root, "out.txt").readText())
    }

    @Test
    fun shellRunsTheScriptWithItsArgsInTheWorkspace() {
        localExec(true)
        // This machine has no /system/bin/sh, so the run points the shell at its own.
        ExecResultFormatter.toolCache = ShellEnv().apply { shellPath = "/bin/sh" }
        try {
            // $1 is the first arg, and pwd shows the script ran in the workspace root.
            val out = ok(call("run_script", "language" to "shell", "code" to "echo \"$1 in $(pwd)\" > out.txt; cat out.txt", "args" to listOf("hi")))
            assertTrue(out, out.startsWith("shell 执行成功（退出码 0") && out.endsWith("--- stdout ---\nhi in ${root.absolutePath}\n"))
            assertTrue(failure(call("run_script", "language" to "shell", "code" to "exit 3")).startsWith("shell 执行失败（退出码 3"))
        } finally {
            // Reset in finally so later tests see the default shell even when an assertion fails.
            ExecResultFormatter.toolCache = null
        }
    }

    @Test
    fun shellNeedsTheDeviceShellAndEachSwitchGatesItsLanguage() {
        // With the main switch off, every language is refused.
        localExec(false)
        assertTrue(failure(call("run_script", "language" to "js", "code" to "print(1)")).startsWith("本地执行未开启，无法运行脚本。"))
        localExec(true, js = false)
        assertEquals(
            "JavaScript 执行未开启（总开关已开，但这一项没开）。请让用户到「设置 → 本地执行」勾选「JavaScript」；也可以换用其它已开启的语言。",
            failure(call("run_script", "language" to "js", "code" to "print(1)")),
        )
        // ShellEnv.shellPath is Android's /system/bin/sh, which this machine does not have.
        val shell = failure(call("run_script", "language" to "shell", "code" to "echo hi"))
        assertTrue(shell, shell.endsWith("--- stderr ---\n本机没有可用的 shell（/system/bin/sh）。此设备可能限制了命令行访问。\n"))
        assertTrue(failure(call("run_script", "code" to "echo hi")).startsWith("缺少 language 参数。"))
        assertTrue(failure(call("run_script", "language" to "go", "code" to "x")).startsWith("不支持的 language：go。"))
        // Code that is only whitespace counts as missing.
        assertTrue(failure(call("run_script", "language" to "shell", "code" to "  ")).startsWith("缺少 code 参数。"))
    }

    @Test
    fun buildProjectInlinesTheSiteIntoDist() {
        ok(call("write_file", "path" to "index.html", "content" to "<!doctype html>\n<html><head><link rel=\"stylesheet\" href=\"style.css\"></head>\n<body><script src=\"app.js\"></script></body></html>\n"))
        ok(call("write_file", "path" to "style.css", "content" to "p { color: red; }"))
        ok(call("write_file", "path" to "app.js", "content" to "var a = 1;"))
        val result = call("build_project")
        // With no entry given, the build reports none. The inlined page is under 1 KB and shows as
        // 0 KB, and the stylesheet and the script are the 2 inlined files.
        assertTrue(ok(result), result.content.startsWith("构建成功｜入口 （未指定）｜产物 dist/index.html（0 KB）｜内联 2 个外部文件\n未发现问题；"))
        assertEquals("dist/index.html", result.artifact)
        assertEquals(
            "<!doctype html>\n<html><head><style>\np { color: red; }\n</style></head>\n<body><script>\nvar a = 1;\n</script></body></html>\n",
            File(root, "dist/index.html").readText(),
        )
    }

    @Test
    fun buildProjectFailsWithFileAndLineOnAnError() {
        ok(call("write_file", "path" to "conf/data.json", "content" to "{\n  \"a\": 1,\n  \"b\": \n}"))
        val out = failure(call("build_project"))
        assertTrue(out, out.startsWith("构建失败｜入口 （未指定）\n错误 1 个；\n[错误] conf/data.json:4 "))
        // An entry outside the workspace is refused.
        assertTrue(failure(call("build_project", "entry" to "../x.html")).contains("入口路径不合法：「../x.html」。"))
    }
}
