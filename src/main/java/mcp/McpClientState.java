package mcp;

import java.util.List;

/**
 * What the MCP settings show for one server: the tools it listed, the last status message and
 * whether a connection attempt is running.
 */
public final class McpClientState {
    /**
     * The raw list is stored as given, with no element type checked.
     */
    public final List tools;
    public final String message;
    public final boolean loading;

    /**
     * Fields are fixed once the object is constructed.
     */
    public McpClientState(List tools, String message, boolean loading) {
        this.tools = tools;
        this.message = message;
        this.loading = loading;
    }
}
