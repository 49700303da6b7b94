package app.render;

import H.X0_2;
import H.c0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyValueProvider extends w2.p_2 implements Function0 {
    // Selects how invoke() turns the state's current value into its result.
    public final int kind;
    public final c0_2 source;

    public LazyValueProvider(c0_2 source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    /**
     * Each kind unwraps the state differently: 0 returns the value, 1 wraps it as a function, 2
     * calls it as a function, 3 returns it as a list, any other kind returns it as a Boolean.
     */
    @Override
    public final Object invoke() {
        int i = this.kind;
        c0_2 obj = this.source;
        switch (i) {
            case 0:
                return obj.getValue();
            case 1:
                return new r.g_2((Function1) obj.getValue());
            case 2:
                return ((Function0) obj.getValue()).invoke();
            case 3:
                X0_2 state = obj;
                return state != null ? (List) state.getValue() : null;
            default:
                // A value that is not a Boolean fails the cast with ClassCastException.
                Boolean bool = (Boolean) obj.getValue();
                bool.booleanValue();
                return bool;
        }
    }
}
