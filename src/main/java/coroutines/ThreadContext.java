package coroutines;

import kotlinx.coroutines.internal.Symbol;

// Stands for the private marker symbols of kotlinx.coroutines.internal: DispatchedContinuationKt.UNDEFINED and ConcurrentLinkedListKt.CLOSED.
public final class ThreadContext {
    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");
    /**
     * The field is named REMOVED, but the symbol's text, as printed, is "CLOSED".
     */
    public static final Symbol REMOVED = new Symbol("CLOSED");

    private ThreadContext() {
    }
}
