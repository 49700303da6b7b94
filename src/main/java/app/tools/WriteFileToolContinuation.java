/*
 * Saves the agent context, a name and a text for WriteFileTool.execute while it is suspended.
 * invokeSuspend re-enters execute on the stored owner once the awaited value arrives.
 */
package app.tools;

import app.agent.tool.AgentContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// WriteFileTool.execute 挂起时保存局部变量的状态机；恢复时重新进入 execute。
public final class WriteFileToolContinuation extends ContinuationImpl {

    public WriteFileToolContinuation(final WriteFileTool owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final WriteFileTool owner;

    public AgentContext spilledContext;
    public int label;
    public Object result;
    public String spilledName;
    public String spilledText;

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        // The high bit of label marks a resume, so execute reads result and the saved fields
        // instead of its null arguments.
        this.label |= 0x80000000;
        return owner.execute(null, null, this);
    }
}
