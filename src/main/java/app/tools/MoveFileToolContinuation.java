/*
 * Saves a name and a text for MoveFileTool.execute between suspensions. invokeSuspend stores the
 * awaited value and calls execute again on the same owner.
 */
package app.tools;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// MoveFileTool.execute 挂起时保存局部变量的状态机；恢复时重新进入 execute。
public final class MoveFileToolContinuation extends ContinuationImpl {

    public MoveFileToolContinuation(final MoveFileTool owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final MoveFileTool owner;

    public int label;
    public Object result;
    public String spilledName;
    public String spilledText;

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        // The high bit of label is how execute recognises this object as a resume, not a fresh
        // call, which is why its arguments can be null.
        this.label |= 0x80000000;
        return owner.execute(null, null, this);
    }
}
