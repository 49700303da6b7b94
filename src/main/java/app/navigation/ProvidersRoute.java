package app.navigation;

/**
 * The provider list. Saved as "providers".
 */
public final class ProvidersRoute implements Route {
    public static final ProvidersRoute INSTANCE = new ProvidersRoute();

    /**
     * Private so INSTANCE is the only one; RouteSaver.key matches it with ==.
     */
    private ProvidersRoute() {
    }

    @Override
    public final String toString() {
        return "Providers";
    }
}
