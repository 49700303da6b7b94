package app.agent.tool;

import app.chat.ui.SettingsRouteRegistrar;

import java.util.List;

/**
 * Settings section names and the cached settings routes.
 */
public final class SettingsStore {
    /** Known settings section names. */
    public static final List<String> SECTIONS = kotlin.collections.CollectionsKt.listOf(new String[]{"settings", "providers", "usage", "workspace", "sessions", "diagnostics", "about", "exec"});
    /**
     * Both caches are volatile so that a route set on one thread is seen by readers on another.
     */
    public volatile SettingsRouteRegistrar agentCache;
    public volatile SettingsRouteRegistrar providerCache;
}
