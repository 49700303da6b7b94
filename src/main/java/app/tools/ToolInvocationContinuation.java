/*
 * Holds the paused state of AppendFileTool.execute. Across suspension it keeps a name, the
 * arguments as a JSON string and the AgentContext. invokeSuspend stores the resumed value, sets
 * the sign bit of label and re-enters execute with null arguments and context, relying on these
 * fields.
 */
package app.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.agent.tool.AgentContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToolInvocationContinuation extends ContinuationImpl {
    public ToolInvocationContinuation(AppendFileTool tool, ContinuationImpl continuation) {
        super(continuation);
        this.tool = tool;
    }
    public final AppendFileTool tool;
    public String name;
    public Object result;
    public int label;
    public String argumentsJson;
    public AgentContext context;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return tool.execute(null, null, this);
    }

}
