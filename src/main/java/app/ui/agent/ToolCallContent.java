/*
 * Restartable composable body for a tool-call row in the chat. The constructor that builds it sets
 * the kind. The record constructor sets kind 1 and draws ChatComposables.ToolCallItem, and the
 * text constructor sets kind 0 and draws ChatComposables.ToolCallSummary. Both keep a Modifier, a
 * duration, two callbacks and the caller's changed flags, and both rebuild the changed mask from
 * those flags before delegating.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

import com.jalraren.domain.model.ToolCallRecord;
import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolCallContent implements Function2 {
    public final int kind;
    /**
     * Holds a ToolCallRecord for kind 1 or a String for kind 0, and invoke casts it according to
     * kind.
     */
    public final Object value;
    public final androidx.compose.ui.Modifier style;

    public final long duration;
    public final Function1 onOpen;
    public final Function1 onClose;
    public final int flags;

    public ToolCallContent(ToolCallRecord record, androidx.compose.ui.Modifier style, long duration, Function1 onOpen, Function1 onClose, int flags) {
        this.kind = 1;
        this.value = record;
        this.style = style;
        this.duration = duration;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.flags = flags;
    }

    /**
     * Parameter order differs from the record constructor: here the Modifier comes after the two
     * callbacks.
     */
    public ToolCallContent(String text, long duration, Function1 onOpen, Function1 onClose, androidx.compose.ui.Modifier style, int flags) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 onClose = this.onClose;
                androidx.compose.ui.Modifier style = this.style;
                // The summary takes the Modifier after the two callbacks, while ToolCallItem takes
                // it right after the record.
                ChatComposables.ToolCallSummary((String) this.value, duration, this.onOpen, onClose, style, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ToolCallRecord tool = (ToolCallRecord) this.value;
                Function1 onOpen = this.onOpen;
                Function1 onClose = this.onClose;
                ChatComposables.ToolCallItem(tool, this.style, duration, onOpen, onClose, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

}
