package app.ui.agent;

import screens.RequestBodies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for OptionToggle that passes all stored arguments back to it.
 */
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
        H.p_2 composer = (H.p_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 on flags forces recomposition, while extra passes through unchanged as the default
        // mask.
        updatedFlags = H.d_2.S(this.flags | 1);
        Function0 onClick = this.onClick;
        int extra = this.extra;
        RequestBodies.OptionToggle(this.label, this.enabled, this.selected, onClick, composer, updatedFlags, extra);
        return k2.B.a;
    }
}
