package app.ui.agent;

import E.G0_2;
import E.N0_2;
import E.O0_2;

import kotlin.jvm.functions.Function2;

/**
 * Renders text with one of the theme's typography styles, picked by style: 0, 1, 2 and any other
 * value each take a different path.
 */
public final class StyledTextContent implements Function2 {
    public final int style;
    public final String text;

    public StyledTextContent(String text, int style) {
        this.style = style;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Cases 0, 1 and 2 differ only in which theme text style they read; other values use the
        // same style as 2.
        switch (this.style) {
            case 0: {
                H.p_2 composer = (H.p_2) composerArg;
                // Bit pattern 2 in the low two bits means the caller reports no change, so the
                // previous output is reused when skipping is allowed.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    B0.K_2 textStyle = ((N0_2) composer.k(O0_2.a)).i;
                    G0_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                }
                return k2.B.a;
            }
            case 1: {
                H.p_2 composer = (H.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    B0.K_2 textStyle = ((N0_2) composer.k(O0_2.a)).l;
                    G0_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                }
                return k2.B.a;
            }
            case 2: {
                H.p_2 composer = (H.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    B0.K_2 textStyle = ((N0_2) composer.k(O0_2.a)).o;
                    G0_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                }
                return k2.B.a;
            }
            default: {
                H.p_2 composer = (H.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else if (!C2.p_2.y0(this.text)) {
                    B0.K_2 textStyle = ((N0_2) composer.k(O0_2.a)).o;
                    G0_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                }
                return k2.B.a;
            }
        }
    }
}
