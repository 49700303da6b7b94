/*
 * Restart lambda that redraws one MCP server's detail screen. When invoked with a Composer, it
 * calls RequestBodies.ServerDetails again with the exact arguments captured at construction.
 */
package app.mcp.settings;

import com.jalraren.domain.model.McpServerConfig;

import java.util.List;

import app.strings.AgentViewModel;
import app.sync.AppContainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import screens.RequestBodies;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SettingsScreenRecompose implements Function2 {

    public final McpServerConfig server;

    public final AppContainer repository;

    public final Function1 callback;

    public final AgentViewModel viewModel;

    public final List servers;

    public final String serverId;

    public final boolean flag;

    public final Function0 onClick;

    /**
     * These are the changed flags from the original call. invoke sets the lowest bit and runs them
     * through updateChangedFlags before passing them on.
     */
    public final int changedFlags;

    /**
     * Arguments are stored in the same order ServerDetails takes them, so invoke can pass them
     * straight through.
     */
    public SettingsScreenRecompose(McpServerConfig server, AppContainer repository, Function1 callback, AgentViewModel viewModel, List list, String str, boolean z, Function0 function0, int i) {
        this.server = server;
        this.repository = repository;
        this.callback = callback;
        this.viewModel = viewModel;
        this.servers = list;
        this.serverId = str;
        this.flag = z;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RequestBodies.ServerDetails(this.server, this.repository, this.callback, this.viewModel, this.servers, this.serverId, this.flag, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
