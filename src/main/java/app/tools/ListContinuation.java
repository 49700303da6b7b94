package app.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public ArrayList items;
    public Object result;

    public ListContinuation(TodoWriteTool tool, ContinuationImpl continuation) {
        super(continuation);
        this.tool = tool;
    }
    public final TodoWriteTool tool;
    public int label;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // The sign bit flags resumption so that execute reads its state from this frame.
        label |= Integer.MIN_VALUE;
        return tool.execute(null, null, this);
    }

}
