/*
 * Runs the project check and build on behalf of the agent. execute passes the optional entry,
 * out_name and out_dir strings unchanged to SiteBuilder.buildEntry, along with the session
 * directory as the base. It then maps the report onto a tool result. Both outcomes carry the same
 * rendered report text: a passing report becomes a success with an artifact, and a failing one
 * becomes a failure.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringArg
import app.agent.tool.SchemaBuilders
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.build.SiteBuilder
import kotlinx.serialization.json.JsonObject

/**
 * 构建 + 校验一体的工具。
 *
 * 有 HTML 入口就出可预览页面，其它语言只出逐文件静态校验报告。
 */
object BuildProjectTool : Tool {

    override val name = "build_project"

    override val description =
        "校验并构建当前工作目录。会按文件类型逐个做静态检查：" +
            "JSON/YAML 解析、XML/HTML 标签配对、JS/TS/Java/Kotlin/C/Swift/Go 的括号与字符串闭合、" +
            "Python 的缩进一致性与冒号、CSS/SCSS 括号、Shell 的 if/fi 与 do/done 配对等。" +
            "**有错误会直接失败并给出「文件:行号」**，修好后重新调用即可 —— " +
            "这是你在手表上唯一能验证代码正确性的手段，写完代码请务必调一次。" +
            "若项目里有 HTML 入口，还会把它引用的本地 CSS/JS/图片内联成单文件，产出可预览的 dist/*.html；" +
            "其它语言只出校验报告（手表上没有这些语言的编译器，无法产出可执行文件）。"

    /**
     * WRITE because a successful build can write output files into the output directory.
     */
    override val permission = ToolPermission.WRITE

    override val schema = SchemaBuilders.objectSchema(mapOf(
        "entry" to SchemaBuilders.stringSchema(
            "入口文件。HTML 项目用 index.html；其它语言可指定任意源文件（如 main.py、src/Main.kt），" +
                "留空时会自动挑一个：优先 index.html，其次任意源文件。"
        ),
        "out_name" to SchemaBuilders.stringSchema("HTML 产物文件名，默认与入口同名，例如 demo.html"),
        "out_dir" to SchemaBuilders.stringSchema("产物输出目录（相对路径），默认 dist"),
    ))

    /**
     * The summary shows a fixed placeholder label when no entry argument is given.
     */
    override fun summarize(input: JsonObject): String =
        "入口 ${input.stringArg("entry") ?: "自动"}"

    override suspend fun execute(input: JsonObject, context: AgentContext): ToolResult {
        val report = SiteBuilder.buildEntry(
            ctx = context.config,
            entry = input.stringArg("entry"),
            outputName = input.stringArg("out_name"),
            outDir = input.stringArg("out_dir"),
            base = context.sessionDir,
        )
        return if (report.ok) {
            // When the report has no output path, orEmpty turns the null into an empty string so
            // the artifact call still gets a String.
            ToolResultFactory.successWithArtifact(report.render(), report.outputPath.orEmpty())
        } else {
            ToolResultFactory.failure(report.render())
        }
    }
}
