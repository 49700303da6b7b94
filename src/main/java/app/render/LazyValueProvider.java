/*
 * Zero-argument function that reads a MutableState on each invoke and shapes the current value
 * according to kind.
 */
package app.render;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyValueProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    // Selects how invoke() turns the state's current value into its result.
    public final int kind;
    public final MutableState source;

    public LazyValueProvider(MutableState source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the raw value, 1 wraps a Function1 in LazyListIntervalContent, 2 calls a
        // stored Function0 (a state holding a function that yields 7 returns 7), 3 returns a List,
        // and any other kind unboxes a Boolean, which must be non-null.
        int i = this.kind;
        MutableState obj = this.source;
        switch (i) {
            case 0:
                return obj.getValue();
            case 1:
                return new LazyListIntervalContent((Function1) obj.getValue());
            case 2:
                return ((Function0) obj.getValue()).invoke();
            case 3:
                State state = obj;
                return state != null ? (List) state.getValue() : null;
            default:
                Boolean bool = (Boolean) obj.getValue();
                bool.booleanValue();
                return bool;
        }
    }
}
