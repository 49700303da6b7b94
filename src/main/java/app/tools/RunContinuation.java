/*
 * Resumption record for GlobTool.execute, keeping the context, a name, the compiled pattern and an
 * index alive between suspension points.
 */
package app.tools;

import app.agent.tool.AgentContext;

public final class RunContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AgentContext input;
    public String name;
    public kotlin.text.Regex pattern;
    public int index;
    public Object result;
    public int label;

    public final GlobTool owner;

    public RunContinuation(GlobTool runCodeTool, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = runCodeTool;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flagging label makes execute reuse this object and jump to the saved step, so the null
        // arguments passed here are not used.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
