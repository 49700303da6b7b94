/*
 * Continuation tied to one ChatAgent. invokeSuspend stores the incoming result, sets the sign bit
 * of label and calls recordToolCall again with null for its first two arguments and this object as
 * the continuation.
 */
package app.changelog;

import com.jalraren.domain.model.ToolCallRecord;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ToolCallContinuation extends ContinuationImpl {
    public Mutex L$0;
    public Object L$1;
    public String L$2;
    public ToolCallRecord L$3;
    public int label;
    public Object result;
    public final ChatAgent this$0;

    public ToolCallContinuation(ChatAgent conversationStore, ContinuationImpl completion) {
        super(completion);
        this.this$0 = conversationStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.recordToolCall(null, null, this);
    }
}
