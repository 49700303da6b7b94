/*
 * Route for the input screen carrying an initial text. Equality, hashing and toString use only
 * that text, so two InputRoute values with the same text are the same destination.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

public final class InputRoute implements Route {

    public final String initial;

    /**
     * Starts with empty text, the same value RouteParser uses when "input" has no argument.
     */
    public InputRoute() {
        this("");
    }

    public InputRoute(String initial) {
        // Rejects null, so hashCode can call initial.hashCode() without a check.
        Intrinsics.checkNotNullParameter(initial, "initial");
        this.initial = initial;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputRoute)) {
            return false;
        }
        InputRoute other2 = (InputRoute) other;
        if (!Intrinsics.areEqual(this.initial, other2.initial)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.initial.hashCode();
    }

    @Override
    public final String toString() {
        return "Input(initial=" + this.initial + ")";
    }
}
