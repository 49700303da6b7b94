/*
 * Implements the argument-less get_clipboard tool, which reads the first clipboard item as text
 * and returns it to the agent, capped at 20,000 characters. execute runs straight through without
 * suspending. It reports failure when there is no clipboard service, when nothing readable comes
 * back, or when the text is blank.
 */
package app.tools;

import androidx.core.content.ContextCompat;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.agent.tool.AgentContext;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResult;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

/**
 * App 内置工具：get_clipboard —— 读取剪贴板文本。
 */
public final class ClipboardReadTool implements Tool {

    /**
     * Shared singleton. The tool keeps no per-call state, so one instance serves every call.
     */
    public static final ClipboardReadTool INSTANCE = new ClipboardReadTool();
    public static final ToolPermission PERMISSION = ToolPermission.READ_ONLY;
    public static final JsonObject SCHEMA;

    static {
        // The property map is empty, so the schema is an object with empty properties and
        // additionalProperties false, meaning no arguments are accepted.
        Map<String, JsonObject> props = MapsKt.emptyMap();
        JsonObjectBuilder schema = new JsonObjectBuilder();
        JsonElementBuildersKt.put(schema, "type", "object");
        JsonObjectBuilder properties = new JsonObjectBuilder();
        for (Map.Entry<String, JsonObject> entry : props.entrySet()) {
            String key = entry.getKey();
            properties.put(key, entry.getValue());
        }
        schema.put("properties", properties.build());
        JsonElementBuildersKt.put(schema, "additionalProperties", Boolean.FALSE);
        SCHEMA = schema.build();
    }

    @NonNull @Override public String getName() { return "get_clipboard"; }

    @NonNull @Override public String getDescription() {
        return "读取用户当前复制到剪贴板的文本。用户说「我复制了一段代码/链接」时用它获取内容。"
                + "注意：部分系统只在 App 处于前台时允许读取，读不到时不要反复重试。";
    }

    @Override public ToolPermission getPermission() { return PERMISSION; }

    @NonNull @Override
    public JsonObject getSchema() {
        return SCHEMA;
    }

    @Override
    public String summarize(@NonNull JsonObject arguments) { return "读剪贴板"; }

    @Nullable
    @Override
    public Object execute(@NonNull JsonObject arguments, @NonNull AgentContext context, @NonNull Continuation<? super ToolResult> continuation) {
        // The lookup can return null on devices without the service, so that case is handled
        // before anything else is read.
        ClipboardManager cm = ContextCompat.getSystemService(context.app, ClipboardManager.class);
        if (cm == null) {
            return ToolResult.Companion.failure("这台设备没有剪贴板服务");
        }
        String text = null;
        try {
            ClipData clip = cm.getPrimaryClip();
            if (clip != null) {
                // Only the first item of a multi-item clip is read. A clip with no items makes
                // getItemAt throw, and that lands in the catch below as "nothing read".
                ClipData.Item item = clip.getItemAt(0);
                if (item != null) {
                    // coerceToText also turns non-text items such as URIs or intents into text, so
                    // they are returned instead of being treated as empty.
                    CharSequence cs = item.coerceToText(context.app);
                    if (cs != null) text = cs.toString();
                }
            }
        } catch (Throwable t) {
            // 读取失败（如系统不允许）按读不到处理
            text = null;
        }
        // Whitespace-only text is treated the same as an unreadable clipboard.
        if (text == null || StringsKt.isBlank(text)) {
            return ToolResult.Companion.failure(
                    "剪贴板是空的，或系统不允许读取（部分 ROM 只在 App 前台时放行）。"
                            + "请用户直接把内容粘贴到输入框发过来。");
        }
        // For example, 25,000 characters are cut to the first 20,000, and the header still reports
        // 25000 and adds the truncation note.
        String cut = StringsKt.take(text, 20_000);
        StringBuilder out = new StringBuilder();
        // The count shown is the length of the full text, not of the returned slice.
        out.append("剪贴板内容（").append(text.length()).append(" 字");
        if (text.length() > cut.length()) out.append("，已截断");
        out.append("）：\n").append(cut);
        return ToolResult.Companion.successWithArtifact(out.toString(), "");
    }
}
