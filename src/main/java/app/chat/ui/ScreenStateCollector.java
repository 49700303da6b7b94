/*
 * Turns $keepScreenOn off when the captured $isStreaming is false and leaves it unchanged
 * otherwise, so it can clear the flag but never set it. The body never suspends, so invoke makes a
 * copy through create and runs invokeSuspend at once.
 */
package app.chat.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ScreenStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isStreaming;
    public final MutableState $keepScreenOn;

    public ScreenStateCollector(boolean isStreaming, MutableState keepScreenOn, Continuation continuation) {
        super(2, continuation);
        this.$isStreaming = isStreaming;
        this.$keepScreenOn = keepScreenOn;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScreenStateCollector(this.$isStreaming, this.$keepScreenOn, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value before touching any state.
        ResultKt.throwOnFailure(result);
        // $isStreaming is fixed when the block is built, so a later change in streaming is seen
        // only by a newly built block.
        if(!this.$isStreaming) {
            this.$keepScreenOn.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        ScreenStateCollector collector = (ScreenStateCollector) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }
}
