/*
 * Restartable composable body that calls one of four chat-list composables again with captured
 * arguments, chosen by kind. Each instance stores up to three untyped arguments and the caller's
 * changed flags. invoke casts the arguments back to the target's parameter types, so the order
 * given at construction must match the branch that kind selects. The four-argument constructor
 * fixes kind 3, which reaches the default branch and draws a conversation item. The five-argument
 * constructor takes the kind explicitly.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.ui.chat.ChatComposables;
import com.jalraren.domain.model.Conversation;
import app.agent.tool.PendingQuestion;
import com.jalraren.domain.model.AgentMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConversationContent implements Function2 {
    public final int kind;
    public final Object first;

    public final Object third;
    public final Object second;
    public final int flags;

    public ConversationContent(Conversation conversation, Function0 onOpen, Function0 onDelete, int flags) {
        // Kind 3 has no case of its own, so it falls to the default branch, which draws
        // ConversationItem.
        this.kind = 3;
        this.first = conversation;
        // onOpen goes into third and onDelete into second. The default branch passes third before
        // second, so ConversationItem receives them in the order open, then delete.
        this.third = onOpen;
        this.second = onDelete;
        this.flags = flags;
    }

    public ConversationContent(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                changed.intValue();
                // Sets the lowest flag bit, which Compose uses to force the callee to recompose,
                // and rebuilds the stored mask so the restart sees the caller's original argument
                // flags. The incoming changed value is only checked for non-null.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatComposables.MessageSourceItem((AgentMode) this.first, (Function1) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 1 passes the pending question and its two callbacks to O2.b_2.G in stored
                // order.
                O2.b_2.G((PendingQuestion) this.first, (Function1) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 2 expects first and second to be Strings and third a Color; any other types
                // fail here with ClassCastException.
                String str = (String) this.second;
                androidx.compose.ui.graphics.Color color = (androidx.compose.ui.graphics.Color) this.third;
                ChatComposables.labelValueRow((String) this.first, str, color, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatComposables.ConversationItem((Conversation) this.first, (Function0) this.third, (Function0) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
