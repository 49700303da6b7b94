/*
 * Keeps the agent context for TokenUsageTool.execute across a suspension. invokeSuspend stores the
 * awaited value and calls execute again on the same owner.
 */
package app.tools;

import app.agent.tool.AgentContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// TokenUsageTool.execute 挂起时保存局部变量的状态机；恢复时重新进入 execute。
public final class TokenUsageToolContinuation extends ContinuationImpl {

    public TokenUsageToolContinuation(final TokenUsageTool owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final TokenUsageTool owner;

    public AgentContext spilledContext;
    public int label;
    public Object result;

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the high bit of label tells execute to resume from this object's saved step
        // instead of treating it as a new call.
        this.label |= 0x80000000;
        return owner.execute(null, null, this);
    }
}
