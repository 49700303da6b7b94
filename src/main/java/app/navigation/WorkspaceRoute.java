package app.navigation;

/**
 * The workspace file browser. Saved as "ws".
 */
public final class WorkspaceRoute implements Route {
    public static final WorkspaceRoute INSTANCE = new WorkspaceRoute();

    /**
     * Private so INSTANCE stays unique; RouteSaver.key compares by identity.
     */
    private WorkspaceRoute() {
    }

    @Override
    public final String toString() {
        return "Workspace";
    }
}
