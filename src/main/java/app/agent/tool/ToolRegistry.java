/*
 * Takes a list of tools, keeps it in order and builds a name-keyed index from it, then turns the
 * list into function-calling schemas on demand.
 */
package app.agent.tool;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds the tools available to the agent, indexed by name, and
 * produces their schemas.
 */
@SuppressWarnings("unchecked")
public final class ToolRegistry {

    public final AgentContext app;
    public final List<Tool> tools;
    public final LinkedHashMap<String, Tool> toolsByName;
    public ToolRegistry(AgentContext app, List<? extends Tool> tools) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tools, "tools");
        this.app = app;
        this.tools = (List<Tool>) tools;
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tools, 10));
        // Capacity comes from the tool count and never drops below 16.
        LinkedHashMap<String, Tool> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object tool : ((Iterable) tools)) {
            // When two tools share a name the later one replaces the earlier in the index, yet
            // both stay in the list and both appear in toSchemas.
            map.put(((Tool) tool).getName(), (Tool) tool);
        }
        toolsByName = map;
    }
    public AgentContext getApp() { return app; }
    /**
     * Schemas follow the order of the tools list, and a new list is built on each call.
     */
    public ArrayList<kotlinx.serialization.json.JsonObject> toSchemas() {
        ArrayList<kotlinx.serialization.json.JsonObject> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tools, 10));
        for (Tool tool : tools) {
            list.add(ToolSchemas.toolSchema(tool));
        }
        return list;
    }
    public static final ToolSchemas Companion = new ToolSchemas();
}
