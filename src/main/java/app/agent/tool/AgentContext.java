/*
 * Bundles the services and session state that agent tools read: several stores, a settings
 * supplier, a GitHub client, the session directory and a supplier of the workspace root. Tools
 * convert a path in two ways: resolveWorkspacePath asks the root supplier for the current root on
 * every call, and relativeTo strips the session directory from a path.
 */
package app.agent.tool;

import app.github.GitHubClient;
import app.storage.WorkspaceFiles;
import app.changelog.DeviceProfile;
import app.storage.WorkspacePaths;

import com.jalraren.JalraRenApp;
import com.jalraren.data.store.AlarmStore;
import com.jalraren.data.usage.UsageStore;
import com.jalraren.domain.agent.TodoStore;
import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.agent.cloud.CloudRunStore;

import kotlin.jvm.functions.Function0;

/**
 * State of the chat host that tools may consult.
 */
public final class AgentContext {
    public final WorkspaceFiles config;
    public final UsageStore usageTracker;
    /**
     * Supplier of a DeviceProfile, called by whoever needs the profile rather than at
     * construction.
     */
    public final Function0<DeviceProfile> engine;
    /** Active session directory */
    public final String sessionDir;
    /** Supplies the current workspace root; polled on each call */
    public final Function0<String> workspaceRoot;
    public final CacheHolder prompter;
    public final AlarmStore store;
    public final TodoStore agent;
    public final SettingsStore sessionSettings;
    public final Function0<AppSettings> settings;
    public final CloudRunStore cloudAgent;
    public final GitHubClient memory;

    /**
     * Only sessionDir, workspaceRoot, prompter and settings are checked for null here, so the
     * other services may arrive as null.
     */
    public AgentContext(JalraRenApp app, WorkspaceFiles config, UsageStore usageTracker, Function0<DeviceProfile> engine, String sessionDir, Function0<String> workspaceRoot, CacheHolder prompter, AlarmStore store, TodoStore agent, SettingsStore sessionSettings, Function0<AppSettings> settings, CloudRunStore cloudAgent, GitHubClient memory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionDir, "sessionDir");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workspaceRoot, "workspaceRoot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prompter, "prompter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "settings");
        this.app = app;
        this.config = config;
        this.usageTracker = usageTracker;
        this.engine = engine;
        this.sessionDir = sessionDir;
        this.workspaceRoot = workspaceRoot;
        this.prompter = prompter;
        this.store = store;
        this.agent = agent;
        this.sessionSettings = sessionSettings;
        this.settings = settings;
        this.cloudAgent = cloudAgent;
        this.memory = memory;
    }
    public final JalraRenApp app;

    public final GitHubClient getMemory() { return memory; }
    public final Function0<AppSettings> getSettings() { return settings; }

    /** Resolves {@code inputPath} against the current workspace root. */
    public final String resolveWorkspacePath(String inputPath) {
        // The root is fetched on each call, so a workspace switched after construction is picked
        // up without rebuilding the context.
        String root = (String) workspaceRoot.invoke();
        return WorkspacePaths.resolve(inputPath, sessionDir, (String) root);
    }
    /** Strips the session directory prefix from {@code path}. */
    public final String relativeTo(String path) {
        String base = sessionDir;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(base, "base");
        // The base is trimmed of whitespace and then of trailing slashes, so " /s/abc/ " becomes
        // "/s/abc".
        String prefix = kotlin.text.StringsKt.trimEnd(kotlin.text.StringsKt.trim((CharSequence) base).toString(), new char[]{'/'});
        // An empty or blank session directory leaves every path unchanged.
        if (prefix.length() == 0) return path;
        // The session directory itself maps to the empty string.
        if (path.equals(prefix)) return "";
        String slashed = (prefix + "/");
        // The trailing slash keeps "/s/abcd/x" from matching "/s/abc"; "/s/abc/x.txt" becomes
        // "x.txt", and a path outside the directory comes back unchanged.
        return kotlin.text.StringsKt.removePrefix(path, slashed);
    }
}
