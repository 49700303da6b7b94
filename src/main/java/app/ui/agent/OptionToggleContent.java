/*
 * Restartable composable body for a single option toggle. It keeps the label, enabled and selected
 * state, click handler, changed flags and an extra value, and on restart calls
 * ChatComposables.OptionToggle with them. Every field except flags is passed through unchanged.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionToggleContent implements Function2 {
    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final int flags;
    public final int extra;

    public OptionToggleContent(String label, boolean enabled, boolean selected, Function0 onClick, int flags, int extra) {
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit on the stored flags and runs them through updateChangedFlags before
        // the call; the incoming changed value is only checked for non-null.
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function0 onClick = this.onClick;
        int extra = this.extra;
        // extra goes last, after the composer and the rebuilt flags.
        ChatComposables.OptionToggle(this.label, this.enabled, this.selected, onClick, composer, updatedFlags, extra);
        return Unit.INSTANCE;
    }
}
