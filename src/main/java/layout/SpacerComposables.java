package layout;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** R8 outline of a foundation-layout Spacer call with no changed flags: composer first. */
public final class SpacerComposables {
    private SpacerComposables() {
    }

    /**
     * The 0 changed flags tell Spacer nothing is known about its modifier.
     */
    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
