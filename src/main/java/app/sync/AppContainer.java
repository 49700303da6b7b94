/*
 * Builds every store, client and state flow the app needs, in dependency order, when constructed,
 * and ends by launching five coroutines in its own scope. Several dependents get a
 * LazyServiceProvider instead of a value. Each one reads a container field when it is invoked, so
 * it sees later changes to that field. The tool list lives in mcpToolsState. It starts with the
 * built-in tools only, and refreshMcpTools replaces it with connected server tools plus the
 * built-ins, after filtering out tools disabled in the current settings.
 */
package app.sync;

import app.agent.tool.AgentContext;
import app.agent.tool.CacheHolder;
import app.agent.tool.SettingsStore;
import app.agent.tool.ToolRegistry;
import app.changelog.ChatAgent;
import app.changelog.DeviceConfigs;
import app.changelog.DeviceProfile;
import app.changelog.ModeConfig;
import app.chat.ProviderRegistry;
import app.conversation.ConversationStore;
import app.credentials.SecureKeyStore;
import app.credentials.SettingsRepository;
import app.github.GitHubClient;
import app.storage.WorkspaceFiles;
import app.tools.BuiltInTools;

import com.jalraren.JalraRenApp;
import com.jalraren.data.store.AlarmStore;
import com.jalraren.data.usage.UsageStore;
import com.jalraren.domain.agent.TodoStore;
import com.jalraren.domain.agent.cloud.CloudRunStore;
import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;
import com.jalraren.domain.model.PerfMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.json.Json;

import mcp.client.McpClientRegistry;
import mcp.client.McpConnection;
import mcp.client.McpHttpClient;
import mcp.client.McpToolAdapter;
import mcp.client.ToolInfo;

/**
 * Manual dependency injection container.
 */
public final class AppContainer {
    public final JalraRenApp app;
    public final Json json;
    public final SettingsRepository settingsStore;
    public final SecureKeyStore credentialStore;
    public final ConversationStore conversationStore;
    public final File workspaceDir;
    public final File externalWorkspaceDir;
    public final WorkspaceFiles workspace;
    public final UsageStore usageStore;
    public final ProviderRegistry usageTracker;
    /**
     * Writable device profile; uiStateHolder is its read-only view, and kind 1 providers read this
     * flow directly.
     */
    public final MutableStateFlow<DeviceProfile> uiState;
    public final StateFlow<DeviceProfile> uiStateHolder;
    public final MutableStateFlow<ModeConfig> themeState;
    public final StateFlow<ModeConfig> themeStateHolder;
    public final SettingsStore todoRepository;
    public final GitHubClient github;
    /**
     * Replaced as a whole by refreshMcpTools rather than mutated; consumers should read through
     * mcpToolsStateHolder or a kind 5 provider.
     */
    public final MutableStateFlow<ToolRegistry> mcpToolsState;
    public final StateFlow<ToolRegistry> mcpToolsStateHolder;
    public final McpClientRegistry mcpToolRegistry;
    public final StateFlow<AppSettings> settingsStateHolder;
    public final ChatAgent chatAgent;

    public AppContainer(JalraRenApp application) {
        this.app = application;
        // Every store below gets this same shared Json, so they all serialize with one
        // configuration.
        this.json = AppFlows.json;
        this.settingsStore = new SettingsRepository(application, this.json);
        this.credentialStore = new SecureKeyStore(application);
        this.conversationStore = new ConversationStore(new File(application.getFilesDir(), "conversations"), this.json);
        this.workspaceDir = new File(application.getFilesDir(), "workspace");
        // getExternalFilesDir can return null or throw. A thrown error is wrapped as a
        // Result.Failure and mapped to null, so externalWorkspaceDir is null in both cases.
        Object externalFilesDir;
        try {
            externalFilesDir = application.getExternalFilesDir("workspace");
        } catch (Throwable th) {
            externalFilesDir = ResultKt.createFailure(th);
        }
        this.externalWorkspaceDir = (File) (externalFilesDir instanceof kotlin.Result.Failure ? null : externalFilesDir);
        this.workspace = new WorkspaceFiles(this.workspaceDir);
        this.usageStore = new UsageStore(new File(this.app.getFilesDir(), "usage"), this.json);
        this.usageTracker = new ProviderRegistry(this.json);
        // SupervisorJob keeps a failure in one launched child from cancelling the scope or the
        // other children.
        kotlinx.coroutines.CompletableJob job = SupervisorKt.SupervisorJob(null);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(job.plus(dispatcher));
        this.uiState = StateFlowKt.MutableStateFlow(DeviceConfigs.createProfile(this.app, -1));
        this.uiStateHolder = FlowKt.asStateFlow(this.uiState);
        this.themeState = StateFlowKt.MutableStateFlow(DeviceConfigs.createModeConfig(PerfMode.AUTO, ((DeviceProfile) this.uiState.getValue()).tier));
        this.themeStateHolder = FlowKt.asStateFlow(this.themeState);
        AlarmStore alarmStore = new AlarmStore(new File(this.app.getFilesDir(), "alarms"), this.json);
        CacheHolder toolState = new CacheHolder();
        TodoStore todoStore = new TodoStore(new File(this.app.getFilesDir(), "todos"), this.json);
        this.todoRepository = new SettingsStore();
        CloudRunStore cloudStore = new CloudRunStore(new File(this.app.getFilesDir(), "cloud"), this.json);
        // Kind 0 reads the stored token on each call, so a token saved after startup is used
        // without rebuilding the client.
        this.github = new GitHubClient(new LazyServiceProvider(this, 0));
        ProviderRegistry usageTracker = this.usageTracker;
        UsageStore usageStore = this.usageStore;
        // The kind 3 provider reads settingsStateHolder, which is assigned only further down this
        // constructor. It yields a value only after that assignment.
        AgentContext toolContext = new AgentContext(this.app, this.workspace, this.usageStore, new LazyServiceProvider(this, 1), "", new LazyServiceProvider(this, 2), toolState, alarmStore, todoStore, this.todoRepository, new LazyServiceProvider(this, 3), cloudStore, this.github);
        // Starts with built-in tools only. Server tools appear after refreshMcpTools runs.
        this.mcpToolsState = StateFlowKt.MutableStateFlow(new ToolRegistry(toolContext, BuiltInTools.create()));
        this.mcpToolsStateHolder = FlowKt.asStateFlow(this.mcpToolsState);
        this.mcpToolRegistry = new McpClientRegistry(toolContext, this.credentialStore);
        AppSettings appSettings = new AppSettings();
        // Settings start as a default AppSettings and are replaced when the settings flow emits.
        // Sharing starts at once and keeps running in the container scope.
        this.settingsStateHolder = FlowKt.stateIn(this.settingsStore.settings, scope, SharingStarted.Companion.getEagerly(), appSettings);
        // Kinds 4 and 5 give the agent the current mode config and tool registry. Kind 6 falls to
        // the default branch and returns the workspace root path.
        this.chatAgent = new ChatAgent(scope, this.settingsStore, this.credentialStore, this.conversationStore, usageStore, usageTracker, new LazyServiceProvider(this, 4), new LazyServiceProvider(this, 5), new LazyServiceProvider(this, 6), toolState, this.json);
        // All five children run concurrently on the Default dispatcher, so their launch order does
        // not fix the order in which they run or finish.
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReconnectLambda(this));
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConnectServersLambda(this));
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UsageTrackingLambda(this));
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FlowCollectLambda(this));
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CleanupSessionsLambda(this));
    }

    /**
     * Reads the latest emitted settings, or the defaults before the first emission, and only the
     * clients already in the registry. A server with no connection contributes nothing.
     */
    public final void refreshMcpTools() {
        ArrayList baseTools = BuiltInTools.create();
        Iterable servers = this.settingsStateHolder.getValue().mcpServers;
        McpClientRegistry registry = this.mcpToolRegistry;
        registry.getClass();
        Intrinsics.checkNotNullParameter(servers, "servers");
        // With an unknown size, 10 is assumed. mapCapacity(3) gives 3 / 0.75 + 1 = 5, which is
        // raised to the floor of 16, while 30 servers give 41.
        int expectedSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(servers, 10));
        int capacity = expectedSize < 16 ? 16 : expectedSize;
        // server id -> names of its disabled tools
        LinkedHashMap disabledToolsByServer = new LinkedHashMap<>(capacity);
        for (McpServerConfig config : (Iterable<McpServerConfig>) servers) {
            // If two configs share an id, the later one's disabled set overwrites the earlier one.
            disabledToolsByServer.put(config.id, config.disabledTools);
        }
        Iterable connections = (Iterable) registry.clients.values();
        ArrayList serverTools = new ArrayList<>();
        for (McpConnection connection : (Iterable<McpConnection>) connections) {
            Set disabledTools = (Set) disabledToolsByServer.get(connection.config.id);
            // A connection with no matching config falls back to an empty set.
            if (disabledTools == null) {
                disabledTools = SetsKt.emptySet();
            }
            ArrayList enabledTools = new ArrayList<>();
            Iterator iterator = ((Iterable) connection.tools).iterator();
            while (iterator.hasNext()) {
                Object tool = iterator.next();
                // Filtering is by tool name only, so a name in the disabled set hides every tool
                // of that name on that server.
                if (!disabledTools.contains(((ToolInfo) tool).getName())) {
                    enabledTools.add(tool);
                }
            }
            int count = CollectionsKt.collectionSizeOrDefault(enabledTools, 10);
            ArrayList wrappedTools = new ArrayList<>(count);
            for (ToolInfo tool : (ArrayList<ToolInfo>) enabledTools) {
                McpServerConfig config = connection.config;
                McpHttpClient client = connection.client;
                String serverName = config.name;
                // Each adapter binds the tool to its connection's client and server name, so calls
                // go back to the server that listed it.
                wrappedTools.add(new McpToolAdapter(client, serverName, tool));
            }
            CollectionsKt.addAll(serverTools, wrappedTools);
        }
        // Server tools come first in the combined list, then the built-ins, in the registry's
        // iteration order.
        java.util.List allTools = CollectionsKt.plus(serverTools, baseTools);
        AgentContext toolContext = registry.settings;
        ToolRegistry newState = new ToolRegistry(toolContext, allTools);
        MutableStateFlow<ToolRegistry> toolsState = this.mcpToolsState;
        toolsState.getClass();
        // Publishing the new registry makes it the value that kind 5 providers and
        // mcpToolsStateHolder collectors see next.
        toolsState.setValue(newState);
    }
}
