package app.tools

import app.tools.ToolCalls.call
import app.tools.ToolCalls.container
import app.tools.ToolCalls.failure
import app.tools.ToolCalls.ok
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The workspace file tools, run from the app's tool registry on the app's workspace. */
@RunWith(RobolectricTestRunner::class)
class FileToolsTest {
    private val root: File get() = container.workspace.root

    @Test
    fun writeThenReadWholeAndFromOffset() {
        // "console.log('hi');" is 18 bytes.
        assertEquals("已写入 src/app.js（18 字节）", ok(call("write_file", "path" to "src/app.js", "content" to "console.log('hi');")))
        assertEquals("console.log('hi');", File(root, "src/app.js").readText())
        assertEquals("console.log('hi');", ok(call("read_file", "path" to "src/app.js")))
        // A leading "./" is accepted, and offset 8 skips "console.".
        assertEquals("log('hi');", ok(call("read_file", "path" to "./src/app.js", "offset" to 8)))
        // One byte over 256 KB fails; the message does not say which limit was hit.
        assertEquals(
            "写入「big.txt」失败：单文件超过 256KB，或工作空间已达上限（400 个文件 / 32MB）。",
            failure(call("write_file", "path" to "big.txt", "content" to "x".repeat(256 * 1024 + 1))),
        )
        assertEquals(
            "读不到「nope.txt」：文件不存在，或它是一个目录。可以先用 list_files 看有什么。",
            failure(call("read_file", "path" to "nope.txt")),
        )
    }

    @Test
    fun appendThenEditUniqueAmbiguousAndAll() {
        // The first append creates the file: "let x = 1;\n" is 11 bytes.
        assertEquals("已追加到 a.js，现在共 11 字节", ok(call("append_file", "path" to "a.js", "content" to "let x = 1;\n")))
        assertEquals("已追加到 a.js，现在共 22 字节", ok(call("append_file", "path" to "a.js", "content" to "let y = 1;\n")))

        // Two matches without replace_all are refused rather than guessed.
        assertTrue(failure(call("edit_file", "path" to "a.js", "old_string" to "= 1", "new_string" to "= 2"))
            .startsWith("old_string 在「a.js」里出现了 2 次，无法确定改哪一处。"))
        assertTrue(failure(call("edit_file", "path" to "a.js", "old_string" to "let z", "new_string" to "let w"))
            .startsWith("在「a.js」里找不到 old_string。"))
        // The replacement has the same length, so the file stays 22 bytes.
        assertEquals("已编辑 a.js（替换 1 处，现在 22 字节）", ok(call("edit_file", "path" to "a.js", "old_string" to "x = 1", "new_string" to "x = 3")))
        assertEquals(
            "已编辑 a.js（替换 2 处，现在 18 字节）",
            ok(call("edit_file", "path" to "a.js", "old_string" to " = ", "new_string" to "=", "replace_all" to true)),
        )
        assertEquals("let x=3;\nlet y=1;\n", File(root, "a.js").readText())
    }

    @Test
    fun makeDirListMoveAndDelete() {
        assertEquals("已创建目录 site/css", ok(call("make_dir", "path" to "site/css")))
        ok(call("write_file", "path" to "main.css", "content" to "body{}"))
        assertEquals("已把 main.css 移动到 site/css/main.css", ok(call("move_file", "from" to "main.css", "to" to "site/css/main.css")))
        ok(call("write_file", "path" to "main.css", "content" to "p{}"))
        // The destination exists now: move_file never overwrites.
        assertTrue(failure(call("move_file", "from" to "main.css", "to" to "site/css/main.css")).startsWith("移动「main.css」到「site/css/main.css」失败"))
        // The refused move leaves the destination's content as it was.
        assertEquals("body{}", File(root, "site/css/main.css").readText())

        // Sizes are in bytes, directories end in "/", and the listing covers one level only.
        assertEquals("「site/css」里有 1 项：\n- site/css/main.css  (6 B)", ok(call("list_files", "path" to "site/css")))
        assertEquals("「site」里有 1 项：\n- site/css/", ok(call("list_files", "path" to "site")))

        // Deleting a directory takes its contents with it.
        assertEquals("已删除 site", ok(call("delete_file", "path" to "site")))
        assertFalse(File(root, "site").exists())
        // The workspace root itself is never deleted.
        assertEquals("删除「.」失败：文件不存在，或路径不合法。", failure(call("delete_file", "path" to ".")))
        assertTrue(File(root, "main.css").exists())
        // Without a path, the workspace root is listed.
        assertEquals("「当前工作目录」里有 1 项：\n- main.css  (3 B)", ok(call("list_files")))
    }

    @Test
    fun globByNameAndGrepByContent() {
        ok(call("write_file", "path" to "c.js", "content" to "// TODO root\n"))
        ok(call("write_file", "path" to "src/c.js", "content" to "let a;\n// todo nested\n"))
        ok(call("write_file", "path" to "src/abc.js", "content" to "call(x)\n"))
        ok(call("write_file", "path" to "notes.md", "content" to "TODO docs\n"))

        // "**/" stands for whole directories: src/abc.js does not end in "/c.js".
        val globbed = ok(call("glob", "pattern" to "**/c.js"))
        assertTrue(globbed, globbed.startsWith("匹配「**/c.js」的有 2 个：\n"))
        assertEquals(setOf("- c.js  (13 B)", "- src/c.js  (22 B)"), globbed.lines().drop(1).filter { it.isNotBlank() }.toSet())
        // No match is a normal reply, not a failure.
        assertEquals("没有文件匹配「*.py」。可以先用 list_files 看看当前工作目录里有什么。", ok(call("glob", "pattern" to "*.py")))

        val grepped = ok(call("grep", "pattern" to "todo", "include" to "**/*.js"))
        assertTrue(grepped, grepped.startsWith("找到 2 处匹配：\n"))
        assertEquals(setOf("c.js:1: // TODO root", "src/c.js:2: // todo nested"), grepped.lines().drop(1).toSet())
        // A pattern that is no regex is searched as plain text, and the reply says so.
        assertEquals(
            "（你给的正则无法解析，已按纯文本搜索：「call(」）\n找到 1 处匹配：\nsrc/abc.js:1: call(x)",
            ok(call("grep", "pattern" to "call(", "ignore_case" to false)),
        )
    }

    @Test
    fun wrongArgumentsAndPathsOutsideTheWorkspaceAreRefused() {
        // Every path that leaves the workspace gets this same message.
        fun rejected(path: String) = "路径「$path」不在当前工作目录内。请使用相对路径，例如 index.html 或 src/app.js。"
        assertEquals("缺少 path 参数", failure(call("read_file")))
        assertEquals(rejected("../secret.txt"), failure(call("read_file", "path" to "../secret.txt")))
        assertEquals(rejected("/etc/hosts"), failure(call("read_file", "path" to "/etc/hosts")))
        assertEquals("缺少 content 参数", failure(call("write_file", "path" to "a.txt")))
        // The path starts inside the root, but it resolves to a file outside it.
        assertEquals(rejected("a/../../x.txt"), failure(call("write_file", "path" to "a/../../x.txt", "content" to "x")))
        // Nothing is written outside the root.
        assertFalse(File(root.parentFile, "x.txt").exists())
        assertEquals("缺少 content 参数", failure(call("append_file", "path" to "a.txt")))
        assertEquals(rejected("../a.txt"), failure(call("append_file", "path" to "../a.txt", "content" to "x")))
        assertEquals("缺少 old_string 参数（要替换掉的原文）", failure(call("edit_file", "path" to "a.txt")))
        assertEquals(
            "old_string 不能为空。要追加内容请用 append_file；要整份重写请用 write_file。",
            failure(call("edit_file", "path" to "a.txt", "old_string" to "", "new_string" to "x")),
        )
        assertEquals(rejected("../a.txt"), failure(call("edit_file", "path" to "../a.txt", "old_string" to "a", "new_string" to "b")))
        assertEquals("缺少 path 参数", failure(call("delete_file")))
        // A trailing slash does not get "../" past the check.
        assertEquals(rejected("../"), failure(call("delete_file", "path" to "../")))
        assertEquals("缺少 path 参数", failure(call("make_dir")))
        assertEquals(rejected("../d"), failure(call("make_dir", "path" to "../d")))
        assertEquals("缺少 to 参数", failure(call("move_file", "from" to "a.txt")))
        assertEquals(rejected("/tmp/a.txt"), failure(call("move_file", "from" to "a.txt", "to" to "/tmp/a.txt")))
        assertEquals(rejected(".."), failure(call("list_files", "path" to "..")))
        assertEquals("缺少 pattern 参数", failure(call("glob")))
        assertEquals("缺少 pattern 参数", failure(call("grep")))
    }
}
