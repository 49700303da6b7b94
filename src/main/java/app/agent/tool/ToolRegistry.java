package app.agent.tool;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds the tools available to the agent, indexed by name, and
 * produces their schemas.
 */
public final class ToolRegistry {

    public final AgentContext app;
    public final List tools;
    public final LinkedHashMap toolsByName;
    public ToolRegistry(AgentContext app, List tools) {
        w2.o_2.e(tools, "tools");
        this.app = app;
        this.tools = tools;
        // The map capacity is sized from the tool count, with 10 used when the collection size is
        // not known, and is never below 16.
        int capacity = l2.x_2.a0(l2.n_2.Q0(tools, 10));
        LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object tool : ((Iterable) tools)) {
            // When two tools share a name the later one replaces the earlier in toolsByName, but
            // both stay in tools and in toSchemas.
            map.put(((Tool) tool).getName(), tool);
        }
        toolsByName = map;
    }
    public AgentContext getApp() { return app; }
    public ArrayList toSchemas() {
        // Schemas follow the order of tools, not that of the name map.
        ArrayList list = new ArrayList<>(l2.n_2.Q0(tools, 10));
        for (Tool tool : (Iterable<Tool>) tools) {
            list.add(ToolSchemas.toolSchema(tool));
        }
        return list;
    }
    public static final ToolSchemas Companion = new ToolSchemas();
}
