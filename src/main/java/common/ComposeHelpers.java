package common;

import androidx.compose.runtime.Composer;

/**
 * Shared steps of the composables, kept in one place as the build had them: closing one
 * replace group, opening the next and reading its remembered slot.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** Ends the current replace group, starts the one with the given key and returns its slot. */
    public static Object nextGroup(Composer composer, boolean unused, int key) {
        // The order matters: the old group closes first, so the slot that is read belongs to the
        // new group.
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
