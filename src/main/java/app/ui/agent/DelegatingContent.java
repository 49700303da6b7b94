/*
 * Restartable composable body that holds two captured arguments and calls one of four composables,
 * picked by kind, again when Compose restarts its scope. The constructor takes flags first and
 * kind last. invoke casts first and second to the chosen target's parameter types, so they must be
 * supplied in the order that branch expects. Each branch rebuilds the changed mask from the stored
 * flags before delegating, and returns Unit.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

import app.changelog.PendingApproval;
import app.ui.chat.ChatComposables;
import markdown.model.InlineColors;
import markdown.model.Quote;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public final int flags;

    public DelegatingContent(int flags, Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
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
                // Kind 0 draws the approval card, with its result callback held in second.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatComposables.ApprovalCard((PendingApproval) this.first, (Function1) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 1 treats second as a composable lambda and passes it as Panel's
                // three-argument content slot, with first as the Modifier.
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.second;
                ChatComposables.Panel((androidx.compose.ui.Modifier) this.first, (kotlin.jvm.functions.Function3) content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 2 draws from a quote and the inline colors stored with it.
                ChatComposables.ProviderIconLabel((Quote) this.first, (InlineColors) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Any kind above 2, or a negative kind, passes two Strings to O2.b_2.M.
                O2.b_2.M((String) this.first, (String) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
