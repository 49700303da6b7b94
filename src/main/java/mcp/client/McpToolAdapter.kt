/*
 * Exposes one remote MCP tool to the agent as a local Tool. The name is derived from the server
 * slug and the tool name, and the input schema is passed through unchanged. execute forwards the
 * arguments to the client's tools/call and maps the reply or any exception into a ToolResult.
 */
package mcp.client

import app.agent.tool.AgentContext
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonObject

/**
 * 把握手发现的一个远程工具（[ToolInfo]）包装成本地 [Tool]。
 *
 * 工具名为 `mcp_<server-slug>_<工具名>`，超过 64 个字符时截断。
 * 描述追加 `（来自 MCP server「<label>」，数据会发到该 server）`。
 * 按 WRITE 权限走。
 */
internal class McpToolAdapter(
    private val client: McpHttpClient,
    serverSlug: String,
    info: ToolInfo,
) : Tool {
    private val toolName: String = info.name
    private val qualifiedName: String = run {
        // Both parts are slugified, so server my srv and tool get-data give mcp_my_srv_get_data.
        // Anything past 64 characters is cut off.
        val full = "mcp_${slugify(serverSlug)}_${slugify(toolName)}"
        if (full.length > 64) full.take(64) else full
    }
    override val name: String get() = qualifiedName

    override val description: String = run {
        val base = info.description.ifBlank { "MCP 工具 $toolName" }
        "$base（来自 MCP server「${client.label}」，数据会发到该 server）"
    }
    override val permission: ToolPermission = ToolPermission.WRITE
    override val schema: JsonObject = info.inputSchema

    override fun summarize(args: JsonObject): String = args.toString().take(90)

    /**
     * The remote call uses the original tool name, not the qualified one. Empty text is replaced
     * by a fixed message on both the error and the success path.
     */
    override suspend fun execute(args: JsonObject, context: AgentContext): ToolResult {
        return try {
            val outcome = client.sendRequest(toolName, args)
            val text = outcome.text
            if (outcome.isError) {
                ToolResultFactory.failure(text.ifBlank { "server 返回了错误，但没有说明原因" })
            } else {
                ToolResultFactory.successWithArtifact(text.ifBlank { "(无输出)" }, "")
            }
        } catch (e: ToolCallException) {
            // Protocol errors and unexpected exceptions get different prefixes, while cancellation
            // is rethrown instead of being reported as a failure.
            ToolResultFactory.failure("MCP 调用失败：${e.message}")
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            ToolResultFactory.failure("MCP 调用异常：${t.javaClass.simpleName}: ${t.message.orEmpty()}")
        }
    }

    companion object {
        /** 把名字转成只含字母、数字、下划线的片段。 */
        fun slugify(raw: String): String = raw.replace(Regex("[^A-Za-z0-9_]"), "_")
    }
}
