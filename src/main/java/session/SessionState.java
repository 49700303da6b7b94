package session;

/**
 * Only app/ui/agent/ChatPanelContent names this type (its id 0, which nothing constructs): whether
 * the session can send.
 */
public final class SessionState {
    /**
     * Starts false.
     */
    public boolean ready;
}
