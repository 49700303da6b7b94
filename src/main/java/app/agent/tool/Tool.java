package app.agent.tool;

import json.JsonObject;
import kotlin.coroutines.Continuation;

public interface Tool {

    String getName();

    String getCategory();

    ToolPermission getSpec();

    JsonObject getArguments();

    String describeCall(JsonObject args);

    /**
     * Runs the call with the given arguments; the result comes through the coroutine continuation.
     */
    Object execute(JsonObject args, AgentContext context, Continuation continuation);
}
