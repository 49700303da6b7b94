package app.mcp.settings;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings reducer that gives one MCP server (matched by id) a new tool-name set; every other
 * server and setting is kept.
 */
public final class McpServerToolsUpdate implements Function1 {
    /**
     * Only server.id is read; none of this config's other fields reach the result.
     */
    public final McpServerConfig server;
    public final Set tools;

    public McpServerToolsUpdate(McpServerConfig server, Set tools) {
        this.server = server;
        this.tools = tools;
    }

    @Override
    public final Object invoke(Object obj) {
        AppSettings st = (AppSettings) obj;
        // A null settings value fails here at once, before any copying starts.
        Intrinsics.checkNotNullParameter(st, "st");
        List<McpServerConfig> list = st.mcpServers;
        // Sized to the current list: the result keeps the same servers in the same order.
        ArrayList updated = new ArrayList(list.size());
        for (McpServerConfig config : list) {
            // Every server with a matching id gets the new tools, not just the first. With no
            // match the list keeps the same entries.
            if (Intrinsics.areEqual(config.id, server.id)) {
                // Copy mask 47 keeps every field but the tool set.
                config = McpServerConfig.copy(config, null, null, false, tools, false, 47);
            }
            updated.add(config);
        }
        return AppSettings.copy$default(st, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, updated, -1, 3);
    }
}
