package app.tools

import app.agent.tool.Tool

/**
 * The built-in tools every agent gets, in the order the tool settings list them. MCP tools are
 * added after these by AppContainer.refreshMcpTools.
 */
object BuiltInTools {

    /**
     * Builds a new list on every call, so appending MCP tools to one agent's list leaves other
     * lists unchanged.
     */
    @JvmStatic
    fun create(): ArrayList<Tool> = arrayListOf(
        ReadFileTool,
        ListFilesTool,
        GrepTool,
        GlobTool,
        WriteFileTool,
        EditFileTool,
        AppendFileTool,
        MakeDirTool,
        DeleteFileTool,
        MoveFileTool,
        RunScriptTool,
        HttpFetchTool2.INSTANCE,
        CloudBuildTool,
        CloudJobTool,
        BuildProjectTool,
        TodoWriteTool,
        AskUserTool,
        OpenFileTool.INSTANCE,
        OpenScreenTool.INSTANCE,
        ClipboardReadTool.INSTANCE,
        DateTimeTool.INSTANCE,
        VibrateTool.INSTANCE,
        DeviceInfoTool.INSTANCE,
        SetAlarmTool.INSTANCE,
        ListAlarmsTool,
        CancelAlarmTool,
        CreateEventTool.INSTANCE,
        CalculatorTool.INSTANCE,
        UnitConvertTool.INSTANCE,
        TokenUsageTool,
        WebSearchTool,
    )
}
