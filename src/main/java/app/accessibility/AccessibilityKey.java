/*
 * Pairs a string key with a two-argument handler and an enabled flag; dispatch passes the key and
 * a payload to a dispatcher, which decides what to do with them.
 */
package app.accessibility;

import kotlin.jvm.functions.Function2;

public final class AccessibilityKey {

    public final String key;
    public final Function2 handler;
    public boolean enabled;

    public AccessibilityKey(String key) {
        // The one-argument form uses Defaults.NO_OP as handler; enabled stays false unless the
        // three-argument form sets it.
        this(key, Defaults.NO_OP);
    }

    public AccessibilityKey(String key, boolean enabled, Function2 handler) {
        this(key, handler);
        this.enabled = enabled;
    }

    public AccessibilityKey(String key, Function2 handler) {
        this.key = key;
        this.handler = handler;
    }

    public final void dispatch(AccessibilityDispatcher dispatcher, Object payload) {
        dispatcher.handle(this, payload);
    }

    @Override
    public final String toString() {
        return "AccessibilityKey: " + this.key;
    }
}
