package app.tools

import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory

/** Failure for a path argument that does not resolve to a place inside the workspace. */
internal fun pathRejected(rawPath: String): ToolResult =
    ToolResultFactory.failure("路径「$rawPath」不在当前工作目录内。请使用相对路径，例如 index.html 或 src/app.js。")
