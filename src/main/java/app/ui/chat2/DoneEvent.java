package app.ui.chat2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click on a quick-prompt chip: puts the prompt text into the input state.
 */
public final class DoneEvent implements Function0 {
    public final String prompt;
    public final MutableState state;
    public final int kind;

    public DoneEvent(String prompt, MutableState state, int kind) {
        this.prompt = prompt;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Replaces whatever the input held; kind is not read, so every kind behaves the same.
        this.state.setValue(this.prompt);
        return Unit.INSTANCE;
    }
}
