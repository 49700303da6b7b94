package app.agent.tool;

import java.util.List;

import k2.B;

import kotlin.jvm.functions.Function1;

/** Adds each string of {@code values} to a JSON array builder. */
public final class StringArrayFiller implements Function1 {
    /**
     * Both switch branches run identical code, so variant never changes the output.
     */
    public final int variant;
    public final List values;
    public StringArrayFiller(int variant, List values) { this.variant = variant; this.values = values; }

    @Override
    public Object invoke(Object builder) {
        R2.f_2 array = (R2.f_2) builder;
        switch (variant) {
            case 0: {
                for (Object value : values) {
                    // Each value is cast to String, so a non-String element throws
                    // ClassCastException.
                    O2.b_2.b0(array, (String) value);
                }
                // B.a is the unit value returned to the builder callback.
                return B.a;
            }
            default: {
                for (Object value : values) {
                    O2.b_2.b0(array, (String) value);
                }
                return B.a;
            }
        }
    }
}
