/*
 * Settings transform that turns one MCP server on or off. Given an AppSettings, it rebuilds the
 * server list, replacing each entry whose id equals the captured server's id with a copy that
 * carries the captured flag. It then returns new settings built around that list, and
 * st.mcpServers is not edited in place.
 */
package app.mcp.settings;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class McpServerEnabledAction implements Function1 {
    public final boolean enabled;
    public final McpServerConfig server;

    public McpServerEnabledAction(McpServerConfig mcpServerConfig, boolean z) {
        this.server = mcpServerConfig;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int collectionSizeOrDefault;
        AppSettings st = (AppSettings) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(st, "st");
        List<McpServerConfig> list = st.mcpServers;
        McpServerConfig mcpServerConfig = this.server;
        boolean z = this.enabled;
        // This is only a capacity hint: it is the list's size when the list is a Collection, and
        // 10 otherwise.
        collectionSizeOrDefault = kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
        for (McpServerConfig mcpServerConfig2 : list) {
            // Entries match by id alone, so every entry sharing that id is changed. When no entry
            // matches, the new list holds the same entries as before.
            if (kotlin.jvm.internal.Intrinsics.areEqual(mcpServerConfig2.id, mcpServerConfig.id)) {
                // Copy mask 55 keeps every field of the server but enabled, which takes the flag.
                mcpServerConfig2 = McpServerConfig.copy(mcpServerConfig2, null, null, z, null, false, 55);
            }
            arrayList.add(mcpServerConfig2);
        }
        return AppSettings.copy$default(st, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, arrayList, -1, 3);
    }
}
