package app.navigation;

/**
 * The about screen. Saved as "about".
 */
public final class AboutRoute implements Route {
    public static final AboutRoute INSTANCE = new AboutRoute();

    /**
     * Private so INSTANCE is the only one; RouteSaver.key matches it with ==.
     */
    private AboutRoute() {
    }

    @Override
    public final String toString() {
        return "About";
    }
}
