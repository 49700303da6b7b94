/*
 * Holds the suspended state of ShellEnv.checkShell. invokeSuspend stores the resumed value, sets
 * the sign bit of label to mark a resumption, and calls checkShell again with this object.
 */
package app.exec;

public final class ShellCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ShellEnv savedShell;
    public final ShellEnv shell;
    public Object resultValue;
    public int label;

    public ShellCheckContinuation(ShellEnv shell, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.shell = shell;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        this.label |= Integer.MIN_VALUE;
        return this.shell.checkShell(this);
    }
}
