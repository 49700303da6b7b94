package app.navigation;

/**
 * The settings overview. Saved as "settings".
 */
public final class SettingsRoute implements Route {
    public static final SettingsRoute INSTANCE = new SettingsRoute();

    /**
     * Private so INSTANCE stays unique; RouteSaver.key compares by identity.
     */
    private SettingsRoute() {
    }

    @Override
    public final String toString() {
        return "Settings";
    }
}
