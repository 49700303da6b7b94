package app.ui.agent;

import app.changelog.PendingApproval;
import app.ui.chat.ChatComposables;
import markdown.model.InlineColors;
import markdown.model.Quote;
import screens.RequestBodies;
import widgets.JsonBuilderKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for two-argument composables. first and second must match the types the
 * chosen kind casts them to, or a ClassCastException is thrown.
 */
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
        H.p_2 composer = (H.p_2) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                changed.intValue();
                // Bit 1 is set on flags before the call so it recomposes with the stored
                // arguments.
                int updatedFlags = H.d_2.S(this.flags | 1);
                RequestBodies.ApprovalCard((PendingApproval) this.first, (Function1) this.second, composer, updatedFlags);
                return k2.B.a;
            }
            case 1: {
                changed.getClass();
                int updatedFlags = H.d_2.S(this.flags | 1);
                // In kind 1, second holds the composable content lambda and first holds the
                // modifier.
                P.p_2 content = (P.p_2) this.second;
                ChatComposables.Panel((T.o_2) this.first, content, composer, updatedFlags);
                return k2.B.a;
            }
            case 2: {
                changed.intValue();
                int updatedFlags = H.d_2.S(this.flags | 1);
                ChatComposables.ProviderIconLabel((Quote) this.first, (InlineColors) this.second, composer, updatedFlags);
                return k2.B.a;
            }
            default: {
                changed.intValue();
                int updatedFlags = H.d_2.S(this.flags | 1);
                // Any kind above 2 is treated as key-value text, so both fields must be strings.
                JsonBuilderKt.KeyValueText((String) this.first, (String) this.second, composer, updatedFlags);
                return k2.B.a;
            }
        }
    }
}
