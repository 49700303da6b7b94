package app.agent.tool;

import app.changelog.ProcessItemCoroutine;

/**
 * Holder for the currently active {@link ProcessItemCoroutine}, if any.
 */
public final class CacheHolder {
    /**
     * volatile so every thread sees the latest coroutine; null when none is active.
     */
    public volatile ProcessItemCoroutine cache;
}
