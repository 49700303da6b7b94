package app.mcp.settings;

import com.jalraren.domain.model.McpServerConfig;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import mcp.client.ToolInfo;
import app.sync.AppContainer;

/**
 * Boolean toggle handler. The mode is fixed by the constructor: 0 turns one tool of a server on
 * or off, and 1 enables or disables a whole server. In both modes the callback runs before
 * onDone.
 */
public final class McpServerToggleAction implements Function1 {
    public final int mode;
    public final Function1 callback;
    public final Function0 onDone;
    public final McpServerConfig server;
    public final Object target;

    public McpServerToggleAction(McpServerConfig mcpServerConfig, ToolInfo toolInfo, Function1 function1, Function0 function0) {
        this.mode = 0;
        this.server = mcpServerConfig;
        this.target = toolInfo;
        this.callback = function1;
        this.onDone = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                ToolInfo tool = (ToolInfo) this.target;
                McpServerConfig srv = this.server;
                String str = tool.getName();
                // When unchecked, the tool name is added to the disabled set, and when checked it
                // is removed. A new set is built either way, so srv.disabledTools itself is left
                // unchanged.
                Set approved = booleanValue ? kotlin.collections.SetsKt.minus(srv.disabledTools, str) : kotlin.collections.SetsKt.plus(srv.disabledTools, str);
                McpServerToolsUpdate update = new McpServerToolsUpdate(srv, approved);
                this.callback.invoke(update);
                this.onDone.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                McpServerEnabledAction action = new McpServerEnabledAction(this.server, booleanValue);
                this.callback.invoke(action);
                ((AppContainer) this.target).refreshMcpTools();
                this.onDone.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }

    public McpServerToggleAction(Function1 function1, AppContainer appContainer, Function0 function0, McpServerConfig mcpServerConfig) {
        this.mode = 1;
        this.callback = function1;
        this.target = appContainer;
        this.onDone = function0;
        this.server = mcpServerConfig;
    }
}
