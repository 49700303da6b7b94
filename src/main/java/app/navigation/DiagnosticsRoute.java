/*
 * A stateless singleton route whose toString gives "Diagnostics", a display name distinct from its
 * saved key.
 */
package app.navigation;

/**
 * The diagnostics screen. Saved as "diag".
 */
public final class DiagnosticsRoute implements Route {
    public static final DiagnosticsRoute INSTANCE = new DiagnosticsRoute();

    private DiagnosticsRoute() {
    }

    @Override
    public final String toString() {
        return "Diagnostics";
    }
}
