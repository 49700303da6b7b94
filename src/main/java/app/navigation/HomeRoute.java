package app.navigation;

/**
 * The chat screen, the root of every back stack. Saved as "chat".
 */
public final class HomeRoute implements Route {
    public static final HomeRoute INSTANCE = new HomeRoute();

    /**
     * RouteSaver.key has no case for it: it falls through to "chat".
     */
    private HomeRoute() {
    }

    @Override
    public final String toString() {
        return "Home";
    }
}
