package app.sync;

import A1.ConversationStore;

import D1.E_2;

import E1.p_2;
import E1.r_2;
import E1.w_2;
import E1.x_2;

import F2.A_2;
import F2.G_2;
import F2.g0_2;
import F2.n0_2;
import F2.o0_2;
import F2.y_2;

import G1.F_2;

import I1.t_2;

import I2.B;
import I2.J_2;
import I2.K_2;
import I2.U_2;

import R2.q_2;

import com.jalraren.JalraRenApp;
import com.jalraren.data.store.AlarmStore;
import com.jalraren.data.usage.UsageStore;
import com.jalraren.domain.agent.TodoStore;
import com.jalraren.domain.agent.cloud.CloudStore;
import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import l2.n_2;
import l2.v_2;

/**
 * Manual dependency injection container.
 */
public final class AppContainer {
    public static final AppContainerCompanion Companion = new AppContainerCompanion();
    public final JalraRenApp app;
    public final q_2 json;
    public final z1.h_2 settingsStore;
    public final z1.c_2 credentialStore;
    public final ConversationStore conversationStore;
    public final File workspaceDir;
    public final File externalWorkspaceDir;
    public final C1.q_2 workspace;
    public final UsageStore usageStore;
    public final N1.a_2 usageTracker;
    public final U_2 uiState;
    public final B uiStateHolder;
    public final U_2 themeState;
    public final B themeStateHolder;
    public final w_2 todoRepository;
    public final F_2 github;
    public final U_2 mcpToolsState;
    public final B mcpToolsStateHolder;
    public final t_2 mcpToolRegistry;
    public final B settingsStateHolder;
    public final D1.B chatAgent;

    /**
     * Field order matters. Later stores and states are built from earlier fields, and lambdas
     * capture this before every field is assigned.
     */
    public AppContainer(JalraRenApp application) {
        this.app = application;
        this.json = AppFlows.json;
        this.settingsStore = new z1.h_2(application, this.json);
        this.credentialStore = new z1.c_2(application);
        this.conversationStore = new ConversationStore(new File(application.getFilesDir(), "conversations"), this.json);
        this.workspaceDir = new File(application.getFilesDir(), "workspace");
        Object externalFilesDir;
        // A throw from getExternalFilesDir is captured and turned into null below. The same
        // happens when Android returns null, so externalWorkspaceDir may be null.
        try {
            externalFilesDir = application.getExternalFilesDir("workspace");
        } catch (Throwable th) {
            externalFilesDir = k2.a_2.b(th);
        }
        this.externalWorkspaceDir = (File) (externalFilesDir instanceof k2.j_2 ? null : externalFilesDir);
        this.workspace = new C1.q_2(this.workspaceDir);
        this.usageStore = new UsageStore(new File(this.app.getFilesDir(), "usage"), this.json);
        this.usageTracker = new N1.a_2(this.json);
        o0_2 job = new o0_2(null);
        M2.e_2 dispatcher = G_2.a;
        K2.c_2 scope = A_2.a(m1.c_2.y(job, dispatcher));
        this.uiState = I2.G_2.b(D1.F_2.a(this.app, -1));
        this.uiStateHolder = new B(this.uiState);
        // Depends on uiState's initial value, so uiState must be created first.
        this.themeState = I2.G_2.b(D1.F_2.b(K1.e_2.AUTO, ((E_2) this.uiState.getValue()).a));
        this.themeStateHolder = new B(this.themeState);
        AlarmStore alarmStore = new AlarmStore(new File(this.app.getFilesDir(), "alarms"), this.json);
        x_2 toolState = new x_2();
        TodoStore todoStore = new TodoStore(new File(this.app.getFilesDir(), "todos"), this.json);
        this.todoRepository = new w_2();
        CloudStore cloudStore = new CloudStore(new File(this.app.getFilesDir(), "cloud"), this.json);
        // The GitHub client gets the token through provider kind 0, so it reads the current stored
        // token on each use.
        this.github = new F_2(new LazyServiceProvider(this, 0));
        N1.a_2 usageTracker = this.usageTracker;
        UsageStore usageStore = this.usageStore;
        // Providers 1 to 3 read uiState, workspace and settings lazily. Kind 3 only works once
        // settingsStateHolder is assigned further down.
        p_2 toolContext = new p_2(this.app, this.workspace, this.usageStore, new LazyServiceProvider(this, 1), "", new LazyServiceProvider(this, 2), toolState, alarmStore, todoStore, this.todoRepository, new LazyServiceProvider(this, 3), cloudStore, this.github);
        // Starts with base tools only. refreshMcpTools later adds tools from connected servers.
        this.mcpToolsState = I2.G_2.b(new r_2(toolContext, C2.q_2.h()));
        this.mcpToolsStateHolder = new B(this.mcpToolsState);
        this.mcpToolRegistry = new t_2(toolContext, this.credentialStore);
        I2.f_2 settingsFlow = this.settingsStore.d;
        I2.h_2 started = K_2.a;
        AppSettings appSettings = new AppSettings();
        J_2 sharing = I2.G_2.f(settingsFlow, 1);
        // Settings start as a default AppSettings and are replaced when the settings flow emits.
        U_2 settingsState = I2.G_2.b(appSettings);
        y_2 start = started.equals(started) ? y_2.DEFAULT : y_2.UNDISPATCHED;
        I2.x_2 collector = new I2.x_2(started, (I2.f_2) sharing.b, settingsState, appSettings, null);
        o2.i_2 context = A_2.g(scope.g(), (o2.i_2) sharing.d, true);
        // The dispatcher is added only when the combined context has no element for o2.e_2.d.
        if (context != dispatcher && context.m(o2.e_2.d) == null) {
            context = context.j(dispatcher);
        }
        F2.a_2 coroutine;
        if (start == y_2.LAZY) {
            coroutine = new g0_2(context, collector);
        } else {
            coroutine = new n0_2(context, true);
        }
        coroutine.j0(start, coroutine, collector);
        this.settingsStateHolder = new B(settingsState);
        // Needs mcpToolsState and settings already built. Providers 4 to 6 read theme, MCP tools
        // and workspace on each use.
        this.chatAgent = new D1.B(scope, this.settingsStore, this.credentialStore, this.conversationStore, usageStore, usageTracker, new LazyServiceProvider(this, 4), new LazyServiceProvider(this, 5), new LazyServiceProvider(this, 6), toolState, this.json);
        // Launched last so every field these jobs may read is already assigned.
        A_2.q(scope, null, null, new ReconnectLambda(this, null), 3);
        A_2.q(scope, null, null, new ConnectServersLambda(this, null), 3);
        A_2.q(scope, null, null, new UsageTrackingLambda(this, null), 3);
        A_2.q(scope, null, null, new FlowCollectLambda(this, null), 3);
        A_2.q(scope, null, null, new CleanupSessionsLambda(this, null), 3);
    }

    /**
     * Rebuilds the tool list from base tools plus each connected server's tools, dropping any tool
     * the server's settings mark as disabled. The result is published to mcpToolsState.
     */
    public final void refreshMcpTools() {
        ArrayList baseTools = C2.q_2.h();
        Iterable servers = ((AppSettings) ((U_2) this.settingsStateHolder.d).getValue()).I;
        t_2 registry = this.mcpToolRegistry;
        registry.getClass();
        w2.o_2.e(servers, "servers");
        int expectedSize = l2.x_2.a0(n_2.Q0(servers, 10));
        // The map capacity is at least 16.
        int capacity = expectedSize < 16 ? 16 : expectedSize;
        // server id -> names of its disabled tools
        LinkedHashMap disabledToolsByServer = new LinkedHashMap<>(capacity);
        for (McpServerConfig config : (Iterable<McpServerConfig>) servers) {
            // Configs sharing an id overwrite each other, and the last one wins.
            disabledToolsByServer.put(config.a, config.e);
        }
        Iterable connections = (Iterable) registry.c.values();
        ArrayList serverTools = new ArrayList<>();
        for (I1.r_2 connection : (Iterable<I1.r_2>) connections) {
            Set disabledTools = (Set) disabledToolsByServer.get(connection.a.a);
            // A connection with no matching config falls back to v_2.d.
            if (disabledTools == null) {
                disabledTools = v_2.d;
            }
            ArrayList enabledTools = new ArrayList<>();
            Iterator iterator = ((Iterable) connection.c).iterator();
            while (iterator.hasNext()) {
                Object tool = iterator.next();
                if (!disabledTools.contains(((I1.x_2) tool).a)) {
                    enabledTools.add(tool);
                }
            }
            int count = n_2.Q0(enabledTools, 10);
            ArrayList wrappedTools = new ArrayList<>(count);
            for (I1.x_2 tool : (ArrayList<I1.x_2>) enabledTools) {
                McpServerConfig config = connection.a;
                I1.l_2 client = connection.b;
                String serverName = config.b;
                wrappedTools.add(new I1.w_2(client, serverName, tool));
            }
            l2.r_2.T0(wrappedTools, serverTools);
        }
        ArrayList allTools = l2.l_2.g1(serverTools, baseTools);
        p_2 toolContext = registry.a;
        r_2 newState = new r_2(toolContext, allTools);
        U_2 toolsState = this.mcpToolsState;
        toolsState.getClass();
        // Replaces the whole state at once, so readers never see a partially built list.
        toolsState.h(null, newState);
    }
}
