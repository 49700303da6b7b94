/*
 * Holds the paused state of WebSearchTool.execute. Across suspension it keeps the query, the
 * Sanitized options, a Ref.ObjectRef result holder, a second WebSearchTool reference and an int
 * state. invokeSuspend sets the sign bit of label and re-enters execute with null arguments and
 * context, so these fields carry the state.
 */
package app.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.web.Sanitized;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class WebSearchContinuation extends ContinuationImpl {
    public int state;
    public WebSearchTool searchTool;
    public Sanitized options;
    public Ref.ObjectRef resultHolder;
    public String query;
    public WebSearchContinuation(WebSearchTool tool, ContinuationImpl continuation) {
        super(continuation);
        this.tool = tool;
    }
    public final WebSearchTool tool;
    public Object result;
    public int label;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return tool.execute(null, null, this);
    }
}
