/*
 * No-argument action that either removes or enables one MCP server and then updates what depends
 * on it. The constructor used fixes the mode. The (container, server, callback, onDone) form sets
 * 1, which drops the server's live client and stored token and then removes it from settings. The
 * (callback, container, onDone, server) form sets 0, which enables the server with auto-connect.
 * In both modes the settings change goes to callback as an McpServerUpdateAction, then tools are
 * refreshed, then onDone runs.
 */
package app.mcp.settings;

import com.jalraren.domain.model.McpServerConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import mcp.client.McpClientRegistry;
import app.credentials.SecureKeyStore;
import app.sync.AppContainer;

public final class McpServerRemoveAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final Function0 onDone;
    public final AppContainer repository;
    public final McpServerConfig server;

    public McpServerRemoveAction(AppContainer appContainer, McpServerConfig mcpServerConfig, Function1 function1, Function0 function0) {
        this.mode = 1;
        this.repository = appContainer;
        this.server = mcpServerConfig;
        this.callback = function1;
        this.onDone = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                McpServerUpdateAction action = new McpServerUpdateAction(this.server, 0);
                this.callback.invoke(action);
                this.repository.refreshMcpTools();
                this.onDone.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                AppContainer appContainer = this.repository;
                McpServerConfig mcpServerConfig = this.server;
                String id = mcpServerConfig.id;
                McpClientRegistry mcpClientRegistry = appContainer.mcpToolRegistry;
                mcpClientRegistry.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "serverId");
                // The live client keyed by this server id is dropped from the registry before the
                // settings entry is removed.
                mcpClientRegistry.clients.remove(id);
                // Any failure while clearing the token is wrapped and then discarded, so the
                // settings removal below still runs.
                try {
                    SecureKeyStore secureKeyStore = appContainer.credentialStore;
                    String id2 = mcpServerConfig.id;
                    secureKeyStore.getClass();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id2, "serverId");
                    try {
                        // The token's key is built from "mcp:" plus the id together with the name
                        // mcpToken. apply writes the removal without waiting for it to finish.
                        secureKeyStore.prefs.edit().remove(SecureKeyStore.prefKey("mcp:".concat(id2), "mcpToken")).apply();
                    } catch (Throwable th) {
                        kotlin.ResultKt.createFailure(th);
                    }
                } catch (Throwable th2) {
                    kotlin.ResultKt.createFailure(th2);
                }
                McpServerUpdateAction action2 = new McpServerUpdateAction(mcpServerConfig, 1);
                this.callback.invoke(action2);
                appContainer.refreshMcpTools();
                this.onDone.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }

    public McpServerRemoveAction(Function1 function1, AppContainer appContainer, Function0 function0, McpServerConfig mcpServerConfig) {
        this.mode = 0;
        this.callback = function1;
        this.repository = appContainer;
        this.onDone = function0;
        this.server = mcpServerConfig;
    }
}
