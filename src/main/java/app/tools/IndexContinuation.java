/*
 * Holds the suspended state of CancelAlarmTool.execute, keeping the context and an index across
 * suspensions and re-entering execute when the coroutine resumes.
 */
package app.tools;

import app.agent.tool.AgentContext;

public final class IndexContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AgentContext input;
    public int index;
    public Object result;
    public int label;

    public final CancelAlarmTool owner;

    public IndexContinuation(CancelAlarmTool cancelAlarmTool, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = cancelAlarmTool;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks a resumption, so execute can recognise its own
        // continuation and continue from the saved step instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
