/*
 * Stateless composable that draws the app's share icon at size 12 with no content description. It
 * skips itself when the changed mask reports nothing to redraw and the composer allows skipping.
 */
package app.ui.agent;

import app.ui.chat.AppIcons;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import layout.Sizes;
import material3.Icons;

import kotlin.jvm.functions.Function2;

public final class ShareIconContent implements Function2 {
    public static final ShareIconContent INSTANCE = new ShareIconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Icons.icon(AppIcons.share(), null, Sizes.size(Modifier.Companion, 12), 0L, composer, 432, 8);
        }
        return Unit.INSTANCE;
    }
}
