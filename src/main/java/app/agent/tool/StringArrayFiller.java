/*
 * Builder callback that appends a fixed list of strings to a JSON array builder in list order,
 * returning Unit as the builder expects.
 */
package app.agent.tool;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Adds each string of {@code values} to a JSON array builder. */
public final class StringArrayFiller implements Function1 {
    /**
     * Selects the switch branch in invoke; both branches append the values the same way, so output
     * is the same for every variant.
     */
    public final int variant;
    public final List values;
    public StringArrayFiller(int variant, List values) { this.variant = variant; this.values = values; }

    @Override
    public Object invoke(Object builder) {
        kotlinx.serialization.json.JsonArrayBuilder array = (kotlinx.serialization.json.JsonArrayBuilder) builder;
        switch (variant) {
            case 0: {
                for (Object value : values) {
                    // Each element is cast to String, so a non-String element throws
                    // ClassCastException.
                    kotlinx.serialization.json.JsonElementBuildersKt.add(array, (String) value);
                }
                // Unit is the value returned to the builder callback.
                return kotlin.Unit.INSTANCE;
            }
            default: {
                for (Object value : values) {
                    kotlinx.serialization.json.JsonElementBuildersKt.add(array, (String) value);
                }
                // Unit signals completion to the builder callback, as in the first branch.
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
