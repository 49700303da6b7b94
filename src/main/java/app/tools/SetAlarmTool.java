/*
 * Gives the agent an alarm tool with a required time and an optional label. execute runs
 * SetAlarmLambda on the IO dispatcher with both the arguments and the agent context, and the
 * lambda produces the ToolResult. summarize and getPermission describe the call to the framework.
 */
package app.tools;

import kotlin.collections.CollectionsKt;

import app.agent.tool.AgentContext;
import app.agent.tool.SchemaBuilders;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResult;
import app.agent.tool.JsonArgs;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.JsonObject;

/**
 * 让 Agent 能帮用户设闹钟。
 */
public final class SetAlarmTool implements Tool {

    public static final SetAlarmTool INSTANCE = new SetAlarmTool();
    /**
     * getPermission returns this WRITE level for every call.
     */
    public static final ToolPermission category = ToolPermission.WRITE;

    @Override public String getName() { return "set_alarm"; }

    /**
     * Only time is required; label may be left out.
     */
    public static final JsonObject schema = SchemaBuilders.objectSchema(
        MapsKt.mapOf(
            new Pair<>("time", SchemaBuilders.stringSchema("", null)),
            new Pair<>("label", SchemaBuilders.stringSchema("闹钟标签，例如「开会」", null))
        ),
        CollectionsKt.listOf("time")
    );

    @Override
    public String getDescription() {
        return "";
    }

    // 摘要：time 与 label，去掉首尾空白。
    @Override
    public String summarize(JsonObject p) {
        String t = JsonArgs.stringArg(p, "time");
        String l = JsonArgs.stringArg(p, "label");
        // A missing label becomes an empty string, and trim drops the trailing space that leaves
        // behind. A missing time is concatenated as the text null.
        return kotlin.text.StringsKt.trim((CharSequence) t + " " + (l != null ? l : "")).toString();
    }

    @Override
    public ToolPermission getPermission() { return category; }

    @Override
    public JsonObject getSchema() { return schema; }

    @Override
    public Object execute(JsonObject args, AgentContext ctx, Continuation<? super ToolResult> $cont) {
        // Unlike HttpFetchTool2, ctx is passed into the lambda along with args, so the alarm work
        // can use the agent context.
        return BuildersKt.withContext(Dispatchers.getIO(), new SetAlarmLambda(args, ctx, null), $cont);
    }
}
