/*
 * Holds the paused state of BuildProjectTool.execute so it can be resumed. invokeSuspend stores
 * the resumed value, sets the sign bit of label and re-enters execute with null arguments and
 * context, so this object carries all state.
 */
package app.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BuildProjectContinuation extends ContinuationImpl {
    public final BuildProjectTool tool;
    public Object result;
    public int label;

    public BuildProjectContinuation(BuildProjectTool tool, ContinuationImpl continuation) {
        super(continuation);
        this.tool = tool;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower 31 bits of label
        // as they were.
        label |= Integer.MIN_VALUE;
        return tool.execute(null, null, this);
    }

}
