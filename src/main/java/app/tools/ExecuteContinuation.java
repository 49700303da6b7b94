/*
 * Carries CloudJobTool.execute's timestamp, five object slots, a GitHubClient and a text across
 * suspensions. The same owner instance is called again on resume, and completion receives the
 * final value.
 */
package app.tools;

import app.github.GitHubClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// CloudJobTool.execute 挂起时保存局部变量的状态机；恢复时重新进入 execute。
public final class ExecuteContinuation extends ContinuationImpl {

    public ExecuteContinuation(final CloudJobTool owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final CloudJobTool owner;

    public long timestamp;
    public Object result;
    public Object spilledA;
    public Object spilledB;
    public Object spilledC;
    public Object spilledD;
    public Object spilledE;
    public int label;
    public int label2;
    public GitHubClient schema;
    public String spilledText;

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        // Here the resume bit goes into label2, not label, so label2 is the field that marks this
        // object as resumed.
        this.label2 |= 0x80000000;
        return owner.execute(null, null, this);
    }
}
