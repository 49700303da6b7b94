/*
 * Keeps the agent context, a name, a text and a counter for ReadFileTool.execute while it is
 * suspended. invokeSuspend re-enters execute on the stored owner with this object.
 */
package app.tools;

import app.agent.tool.AgentContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ReadFileTool.execute 挂起时保存局部变量的状态机；恢复时重新进入 execute。
public final class ReadFileToolContinuation extends ContinuationImpl {

    public ReadFileToolContinuation(final ReadFileTool owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final ReadFileTool owner;

    public AgentContext spilledContext;
    public int label2;
    public Object result;
    public String spilledText;
    public String spilledName;
    public int count;

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        // The resume bit is set in label2 here, so label2 is the field that marks this object as
        // resumed.
        this.label2 |= 0x80000000;
        return owner.execute(null, null, this);
    }
}
