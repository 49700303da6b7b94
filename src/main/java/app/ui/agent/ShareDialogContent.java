/*
 * Composable content for a dismiss-style text button in a share dialog. When not skipped, it
 * remembers a composable label built from the title, the enabled flag and the view model. It then
 * passes that label as the content of a TextButton whose click runs onDismiss.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material3.ButtonKt;
import kotlin.Unit;

import app.strings.AgentViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShareDialogContent implements Function2 {
    public final Function0 onDismiss;
    public final String title;
    public final boolean enabled;
    public final AgentViewModel action;

    public ShareDialogContent(Function0 onDismiss, String title, boolean enabled, AgentViewModel action) {
        this.onDismiss = onDismiss;
        this.title = title;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // rememberComposableLambda keeps one lambda under this key across recompositions and
            // updates it with the new ShareButtonLabel, so the label's captured values stay
            // current.
            androidx.compose.runtime.internal.ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(36617642, true, new ShareButtonLabel(this.title, this.enabled, this.action), composer, 54);
            // Only onClick and content are given real values; the trailing mask tells TextButton
            // to use its defaults for the other parameters.
            ButtonKt.TextButton(this.onDismiss, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
