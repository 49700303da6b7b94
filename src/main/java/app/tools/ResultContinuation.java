/*
 * Resumption record for AskUserTool.execute, holding only the result passed in and the step label.
 */
package app.tools;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final AskUserTool owner;

    public ResultContinuation(AskUserTool askUserTool, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = askUserTool;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells execute that this call is a resumption of its own continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
