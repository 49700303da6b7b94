package app.ui.agent;

import kotlin.jvm.functions.Function3;

/**
 * Slot content that renders nothing; both kinds behave the same and only skip when unchanged.
 */
public final class EmptySlotContent implements Function3 {

    public static final EmptySlotContent first = new EmptySlotContent(0);

    public static final EmptySlotContent second = new EmptySlotContent(1);

    public final int kind;

    public EmptySlotContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                q.V_2 scope = (q.V_2) scopeArg;
                H.p_2 composer = (H.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Fails fast when the receiver scope is null.
                w2.o_2.e(scope, "<this>");
                // Here the mask is 17 and the pattern 16 because this lambda takes a scope
                // receiver, which shifts the change bits.
                if ((changed & 17) == 16 && composer.y()) {
                    composer.M();
                }
                return k2.B.a;
            }
            default: {
                q.V_2 scope = (q.V_2) scopeArg;
                H.p_2 composer = (H.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                w2.o_2.e(scope, "<this>");
                if ((changed & 17) == 16 && composer.y()) {
                    composer.M();
                }
                return k2.B.a;
            }
        }
    }
}
