package app.changelog;

import com.jalraren.domain.model.ToolCallRecord;

public final class ToolCallContinuation extends q2.c_2 {
    public N2.c_2 L$0;
    public Object L$1;
    public String L$2;
    public ToolCallRecord L$3;
    public int label;
    public Object result;
    public final ConversationStore this$0;

    public ToolCallContinuation(ConversationStore conversationStore, q2.c_2 completion) {
        super(completion);
        this.this$0 = conversationStore;
    }

    /**
     * Saves the result and sets the sign bit of label so recordToolCall knows it is resuming, then
     * calls it again with this continuation.
     */
    @Override
    public final Object f(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.recordToolCall(null, null, this);
    }
}
