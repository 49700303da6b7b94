/*
 * Holds the paused state of DeleteFileTool.execute. Besides the resumed result and label, it keeps
 * a text field across suspension. invokeSuspend sets the sign bit of label and re-enters execute
 * with null arguments and context, so this object carries the state.
 */
package app.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteFileContinuation extends ContinuationImpl {
    public String text;
    public Object result;

    public DeleteFileContinuation(DeleteFileTool tool, ContinuationImpl continuation) {
        super(continuation);
        this.tool = tool;
    }
    public final DeleteFileTool tool;
    public int label;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return tool.execute(null, null, this);
    }

}
