package app.ui.agent;

import com.jalraren.domain.model.ToolCallRecord;
import screens.RequestBodies;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for a tool call, either as a summary built from text (kind 0) or as a full
 * record item (kind 1).
 */
public final class ToolCallContent implements Function2 {
    public final int kind;
    public final Object value;
    public final T.o_2 style;

    public final long duration;
    public final Function1 onOpen;
    public final Function1 onClose;
    public final int flags;

    /**
     * The record form stores kind 1, which the default branch handles.
     */
    public ToolCallContent(ToolCallRecord record, T.o_2 style, long duration, Function1 onOpen, Function1 onClose, int flags) {
        this.kind = 1;
        this.value = record;
        this.style = style;
        this.duration = duration;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.flags = flags;
    }

    /**
     * The text form has a different parameter order, with style near the end.
     */
    public ToolCallContent(String text, long duration, Function1 onOpen, Function1 onClose, T.o_2 style, int flags) {
        this.kind = 0;
        this.value = text;
        this.duration = duration;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        int kind = this.kind;
        H.p_2 composer = (H.p_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0: {
                // Bit 1 on flags forces the call to re-run with the stored arguments.
                updatedFlags = H.d_2.S(this.flags | 1);
                Function1 onClose = this.onClose;
                T.o_2 style = this.style;
                RequestBodies.ToolCallSummary((String) this.value, duration, this.onOpen, onClose, style, composer, updatedFlags);
                return k2.B.a;
            }
            default: {
                updatedFlags = H.d_2.S(this.flags | 1);
                ToolCallRecord tool = (ToolCallRecord) this.value;
                Function1 onOpen = this.onOpen;
                Function1 onClose = this.onClose;
                RequestBodies.ToolCallItem(tool, this.style, duration, onOpen, onClose, composer, updatedFlags);
                return k2.B.a;
            }
        }
    }

}
