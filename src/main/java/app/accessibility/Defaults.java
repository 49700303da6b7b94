package app.accessibility;

import kotlin.jvm.functions.Function2;

// Stands for the default merge policy of androidx.compose.ui.semantics.SemanticsPropertyKey (package-private there).
public final class Defaults {
    /** Keeps the parent value when there is one, otherwise takes the child value. */
    public static final Function2 NO_OP = (parentValue, childValue) -> parentValue != null ? parentValue : childValue;

    /**
     * Never instantiated; the class only holds the shared NO_OP policy.
     */
    private Defaults() {
    }
}
