package app.navigation;

/**
 * Pairing with a DSH server. Saved as "pair".
 */
public final class PairRoute implements Route {
    public static final PairRoute INSTANCE = new PairRoute();

    /**
     * Private so INSTANCE stays unique; RouteSaver.key compares by identity.
     */
    private PairRoute() {
    }

    @Override
    public final String toString() {
        return "Pair";
    }
}
