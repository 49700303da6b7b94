package app.agent.tool;

import app.chat.ui.SettingsRouteRegistrar;

import java.util.List;

/**
 * Settings section names and the cached settings routes.
 */
public final class SettingsStore {
    /**
     * Companion is a StreamException instance, not a SettingsStore.
     */
    public static final StreamException Companion = new StreamException();

    /** Known settings section names. */
    public static final List SECTIONS = l2.m_2.K0(new String[]{"settings", "providers", "usage", "workspace", "sessions", "diagnostics", "about", "exec"});
    /**
     * Both caches are volatile so that a route set on one thread is seen by readers on another.
     */
    public volatile SettingsRouteRegistrar agentCache;
    public volatile SettingsRouteRegistrar providerCache;
}
