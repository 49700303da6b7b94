package app.ui.agent;

import app.strings.AgentViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the share dialog: builds the button label from title, enabled and action,
 * then hands it with onDismiss to the dialog.
 */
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
        H.p_2 composer = (H.p_2) composerArg;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
            composer.M();
        } else {
            // The label lambda is keyed by a fixed integer, so changing it makes the runtime treat
            // it as a different group.
            P.p_2 content = P.u_2.b(36617642, new ShareButtonLabel(this.title, this.enabled, this.action), composer);
            // Only onDismiss and the content slot are passed; 805306368 and 510 are the changed
            // and default masks for the remaining parameters.
            E.o0_2.d(this.onDismiss, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
        }
        return k2.B.a;
    }
}
