/*
 * Holds resume state for OpenAiClient.pairDevice: invokeSuspend stores the result, sets the top
 * bit of label to mark a resumption, and calls pairDevice again with null arguments and itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OpenAiClient this$0;

    public ChatContinuation(OpenAiClient owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pairDevice(null, null, null, this);
    }
}
