package app.tools;

import app.agent.tool.AgentContext;
import app.agent.tool.SchemaBuilders;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResult;
import app.ui.chat.ChatComposables;
import jsonargs.ActionTools;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.JsonObject;
import strings.TextUtils2;

/**
 * 让 Agent 能帮用户设闹钟。
 */
public final class SetAlarmTool implements Tool {

    public static final SetAlarmTool INSTANCE = new SetAlarmTool();
    public static final ToolPermission category = ToolPermission.WRITE;

    @Override public String getName() { return "set_alarm"; }

    public static final JsonObject schema = SchemaBuilders.objectSchema(
        MapsKt.mapOf(
            new Pair<>("time", SchemaBuilders.stringSchema("", null)),
            new Pair<>("label", SchemaBuilders.stringSchema("闹钟标签，例如「开会」", null))
        ),
        ChatComposables.singletonListOf("time")
    );

    @Override
    public String getDescription() {
        return "";
    }

    // 摘要：time 与 label，去掉首尾空白。
    @Override
    public String summarize(JsonObject p) {
        String t = ActionTools.getString(p, "time");
        String l = ActionTools.getString(p, "label");
        return TextUtils2.trim(t + " " + (l != null ? l : "")).toString();
    }

    @Override
    public ToolPermission getCategory() { return category; }

    @Override
    public JsonObject getSchema() { return schema; }

    @Override
    public Object execute(JsonObject args, AgentContext ctx, Continuation<? super ToolResult> $cont) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetAlarmLambda(args, ctx, null), $cont);
    }
}
