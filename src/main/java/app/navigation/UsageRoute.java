package app.navigation;

/**
 * The token usage screen. Saved as "usage".
 */
public final class UsageRoute implements Route {
    public static final UsageRoute INSTANCE = new UsageRoute();

    /**
     * Private so INSTANCE is the only one; RouteSaver.key matches it with ==.
     */
    private UsageRoute() {
    }

    @Override
    public final String toString() {
        return "Usage";
    }
}
