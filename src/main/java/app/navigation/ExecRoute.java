package app.navigation;

/**
 * The local execution settings. Saved as "exec".
 */
public final class ExecRoute implements Route {
    public static final ExecRoute INSTANCE = new ExecRoute();

    /**
     * Private so INSTANCE is the only one; RouteSaver.key matches it with ==.
     */
    private ExecRoute() {
    }

    @Override
    public final String toString() {
        return "Exec";
    }
}
