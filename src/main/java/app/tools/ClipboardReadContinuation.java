/*
 * Despite its name, this continuation resumes ListAlarmsTool.execute. invokeSuspend keeps the
 * resumed value, sets the sign bit of label and calls execute again with null arguments and
 * context, passing itself as the only carrier of state.
 */
package app.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClipboardReadContinuation extends ContinuationImpl {
    public ClipboardReadContinuation(ListAlarmsTool tool, ContinuationImpl continuation) {
        super(continuation);
        this.tool = tool;
    }
    public Object result;
    public int label;
    public final ListAlarmsTool tool;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return tool.execute(null, null, this);
    }
}
