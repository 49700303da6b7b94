/*
 * Settings transform over the MCP server list; the mode given to the constructor picks what it
 * does. Mode 0 enables the server with the target's id and turns on auto-connect, mode 1 drops it,
 * mode 2 appends the target, and any other mode replaces the stored entry with the target. Each
 * branch builds a fresh list from st.mcpServers and returns new AppSettings built around it.
 * Entries are matched by id only.
 */
package app.mcp.settings;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class McpServerUpdateAction implements Function1 {
    public final int mode;
    public final McpServerConfig target;

    public McpServerUpdateAction(McpServerConfig mcpServerConfig, int i) {
        this.mode = i;
        this.target = mcpServerConfig;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int collectionSizeOrDefault;
        int collectionSizeOrDefault2;
        int i = this.mode;
        AppSettings st = (AppSettings) obj;
        // The constructor does not check the mode, so any number other than 0, 1 or 2 falls
        // through to the replace branch.
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(st, "st");
                List<McpServerConfig> list = st.mcpServers;
                collectionSizeOrDefault = kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10);
                ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
                for (McpServerConfig mcpServerConfig : list) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(mcpServerConfig.id, this.target.id)) {
                        // Copy mask 23 replaces only enabled and autoConnect, both with true. Every
                        // other field of the matched server is kept.
                        mcpServerConfig = McpServerConfig.copy(mcpServerConfig, null, null, true, null, true, 23);
                    }
                    arrayList.add(mcpServerConfig);
                }
                // Across all four branches, only the server-list argument differs between these
                // copy calls; every other argument is the same.
                return AppSettings.copy$default(st, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, arrayList, -1, 3);
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(st, "st");
                List<McpServerConfig> list2 = st.mcpServers;
                McpServerConfig mcpServerConfig2 = this.target;
                // Filtering keeps the remaining servers in their original order. Every entry with
                // the target's id is dropped, not only the first, and an id that is not present
                // leaves the list unchanged.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : list2) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(((McpServerConfig) obj2).id, mcpServerConfig2.id)) {
                        arrayList2.add(obj2);
                    }
                }
                return AppSettings.copy$default(st, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, arrayList2, -1, 3);
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(st, "it");
                McpServerConfig mcpServerConfig3 = this.target;
                // Adds the target at the end of the current list. No id check is made
                // here, so adding a config whose id already exists leaves two entries with that
                // id.
                return AppSettings.copy$default(st, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, (ArrayList) kotlin.collections.CollectionsKt.plus((java.util.Collection) st.mcpServers, mcpServerConfig3), -1, 3);
            default:
                // For each entry with its id, the target object itself is swapped in, not a copy.
                // If no id matches, nothing is added, so the returned list keeps the old entries.
                List<McpServerConfig> list3 = st.mcpServers;
                McpServerConfig mcpServerConfig4 = this.target;
                collectionSizeOrDefault2 = kotlin.collections.CollectionsKt.collectionSizeOrDefault(list3, 10);
                ArrayList arrayList3 = new ArrayList(collectionSizeOrDefault2);
                for (McpServerConfig mcpServerConfig5 : list3) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(mcpServerConfig5.id, mcpServerConfig4.id)) {
                        mcpServerConfig5 = mcpServerConfig4;
                    }
                    arrayList3.add(mcpServerConfig5);
                }
                return AppSettings.copy$default(st, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, arrayList3, -1, 3);
        }
    }
}
