package app.ui.agent;

import kotlin.jvm.functions.Function2;

/**
 * Draws the share icon at a fixed size of 12.
 */
public final class ShareIconContent implements Function2 {
    public static final ShareIconContent INSTANCE = new ShareIconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        H.p_2 composer = (H.p_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
            composer.M();
        } else {
            // 432 and 8 are the changed and default masks for this call.
            E.M_2.a(C2.q_2.s(), null, androidx.compose.foundation.layout.c_2.g(T.l_2.a, 12), 0L, composer, 432, 8);
        }
        return k2.B.a;
    }
}
