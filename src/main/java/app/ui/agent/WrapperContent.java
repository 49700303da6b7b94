package app.ui.agent;

import app.chat.DiagStep;
import app.ui.chat.ChatComposables;
import screens.RequestBodies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry that calls one of three composables again with the stored argument; kind
 * selects which one, and content must have the matching type.
 */
public final class WrapperContent implements Function2 {
    public final int kind;
    public final Object content;
    public final int flags;

    public WrapperContent(Object content, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        H.p_2 composer = (H.p_2) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                changed.getClass();
                // Sets bit 1 on the saved flags before passing them on, so the call is run again
                // with its own arguments.
                int updatedFlags = H.d_2.S(this.flags | 1);
                RequestBodies.EmptyContent((T.o_2) this.content, composer, updatedFlags);
                return k2.B.a;
            }
            case 1: {
                changed.intValue();
                int updatedFlags = H.d_2.S(this.flags | 1);
                ChatComposables.ClickableCard((Function0) this.content, composer, updatedFlags);
                return k2.B.a;
            }
            default: {
                changed.intValue();
                int updatedFlags = H.d_2.S(this.flags | 1);
                ChatComposables.showStatusRow((DiagStep) this.content, composer, updatedFlags);
                return k2.B.a;
            }
        }
    }
}
