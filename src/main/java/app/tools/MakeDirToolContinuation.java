/*
 * Keeps one text value for MakeDirTool.execute across a suspension. When the awaited value
 * arrives, invokeSuspend re-enters execute on the stored owner.
 */
package app.tools;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// MakeDirTool.execute 挂起时保存局部变量的状态机；恢复时重新进入 execute。
public final class MakeDirToolContinuation extends ContinuationImpl {

    public MakeDirToolContinuation(final MakeDirTool owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final MakeDirTool owner;

    public int label;
    public Object result;
    public String spilledText;

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        // The high bit of label marks this object as resumed, so execute continues from its saved
        // step instead of starting over.
        this.label |= 0x80000000;
        return owner.execute(null, null, this);
    }
}
