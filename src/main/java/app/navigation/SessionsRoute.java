package app.navigation;

/**
 * The conversation list. Saved as "sessions".
 */
public final class SessionsRoute implements Route {
    public static final SessionsRoute INSTANCE = new SessionsRoute();

    /**
     * Private so INSTANCE is the only one; RouteSaver.key matches it with ==.
     */
    private SessionsRoute() {
    }

    @Override
    public final String toString() {
        return "Sessions";
    }
}
