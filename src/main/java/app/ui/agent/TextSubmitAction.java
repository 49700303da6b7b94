/*
 * Click action that reads a text state and hands its content to a callback: id 0 trims and submits
 * only non-empty text, while id 1 passes the raw value unchanged.
 */
package app.ui.agent;

import kotlin.Unit;
import kotlin.text.StringsKt;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextSubmitAction implements Function0 {
    public final int id;
    public final MutableState state;
    public final Function1 callback;

    public TextSubmitAction(MutableState state, Function1 callback) {
        id = 0;
        this.state = state;
        this.callback = callback;
    }

    public TextSubmitAction(Function1 callback, MutableState state) {
        id = 1;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    // Only submit non-blank input
                    String trimmed = StringsKt.trim((String) state.getValue()).toString();
                    // For example "  hi  " submits "hi", while "   " trims to "" and the callback
                    // is not called.
                    if (trimmed.length() > 0) {
                        callback.invoke(trimmed);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // No trimming or blank check here; even an empty string reaches the callback.
                    String value = (String) state.getValue();
                    callback.invoke(value);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
