package app.ui.agent;

import androidx.compose.runtime.Composer;

import app.strings.AgentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import material3.BasicText;

/**
 * Label of the chat panel's send button: kind 1 "send" while the session is ready, otherwise the
 * not-configured label.
 */
public final class ButtonLabel implements Function3 {
    public final AgentViewModel labels;
    public final int kind;

    public ButtonLabel(AgentViewModel labels, int kind) {
        this.labels = labels;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rowScope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.kind == 1 ? this.labels.sendLabel() : this.labels.notConfiguredLabel();
            BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
