/*
 * Click handler that passes captured text to a one-argument callback, with behaviour set by kind.
 * Kind 0 tolerates a null callback. Kind 2 trims the text and drops blank input. Every other kind
 * forwards the text unchanged.
 */
package app.ui.agent;

import kotlin.Unit;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextInputAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public final String text;

    public TextInputAction(int kind, String text, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    /**
     * The two-argument form always builds kind 2, the trimming submit.
     */
    public TextInputAction(String text, Function1 callback) {
        this.kind = 2;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 function1 = this.callback;
                // Kind 0 only: a null callback makes the click do nothing instead of throwing.
                if (function1 != null) {
                    String value = this.text;
                    function1.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 1:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 2: {
                // Only submit non-blank input, trimmed.
                String s = StringsKt.trim(this.text).toString();
                if (s.length() > 0) {
                    this.callback.invoke(s);
                }
                return Unit.INSTANCE;
            }
            case 3:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
        }
    }
}
