/*
 * Restartable composable body that holds one captured argument and passes it to one of three
 * ChatComposables functions by kind. Kind 0 draws EmptyContent with the argument as a Modifier.
 * Kind 1 draws ClickableCard with it as a click handler. Any other kind draws a status row for a
 * DiagStep. The argument is cast per branch, so its type must match the kind chosen at
 * construction.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

import app.chat.DiagStep;
import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                changed.getClass();
                // Sets the lowest flag bit and rebuilds the mask, so the restart calls the target
                // with the caller's original argument flags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatComposables.EmptyContent((androidx.compose.ui.Modifier) this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatComposables.ClickableCard((Function0) this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 2 and above, and negative kinds, all reach this branch.
                ChatComposables.showStatusRow((DiagStep) this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
