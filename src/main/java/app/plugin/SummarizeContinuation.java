/*
 * Holds the suspension state of ResultSavePlugin.compress. It keeps the tool name, the output and
 * the resume label across a suspension.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SummarizeContinuation extends ContinuationImpl {
    public String toolName;
    public String output;
    public Object result;
    public int label;
    public final ResultSavePlugin owner;

    public SummarizeContinuation(ResultSavePlugin resultSavePlugin, ContinuationImpl continuation) {
        super(continuation);
        this.owner = resultSavePlugin;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so compress takes its state from this object instead of
        // the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.compress(null, this);
    }
}
