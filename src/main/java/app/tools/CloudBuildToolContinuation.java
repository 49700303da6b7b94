/*
 * Holds the values of CloudBuildTool.execute between suspensions: a counter, two flags, a
 * timestamp, eight object slots and one text. owner is the tool that execute is called on again,
 * and completion is the caller's continuation that receives the final value.
 */
package app.tools;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// CloudBuildTool.execute 挂起时保存局部变量的状态机；恢复时重新进入 execute。
public final class CloudBuildToolContinuation extends ContinuationImpl {

    public CloudBuildToolContinuation(final CloudBuildTool owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final CloudBuildTool owner;

    public int count;
    public boolean flagP;
    public boolean flagQ;
    public Object result;
    public Object spilledA;
    public Object spilledB;
    public Object spilledC;
    public Object spilledD;
    public Object spilledE;
    public Object spilledF;
    public Object spilledG;
    public Object spilledH;
    public String spilledText;
    public int label;
    public long timestamp;

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the high bit of label tells execute that it is being resumed with this object
        // rather than called fresh. It gets null arguments because its values come back from these
        // fields.
        this.label |= 0x80000000;
        return owner.execute(null, null, this);
    }
}
