/*
 * Resume state for OpenAiClient.runTimedStep, keeping two strings, a long and an int between
 * suspensions; invokeSuspend saves the result, sets the top bit of label and calls runTimedStep
 * again with this object.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionLoadContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public long J$0;
    public int I$0;
    public Object result;
    public int label;
    public final OpenAiClient this$0;

    public SessionLoadContinuation(OpenAiClient owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runTimedStep(null, null, this);
    }
}
