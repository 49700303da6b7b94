/*
 * Implements the vibrate tool, which makes the device vibrate a given number of times. Both
 * arguments are optional and clamped to the schema ranges (duration 50–3000 ms, default 400; times
 * 1–5, default 1). The burst count is then turned into one waveform that plays once. It fails when
 * no vibrator service is available or when starting the vibration throws.
 */
package app.tools;

import androidx.core.content.ContextCompat;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.agent.tool.AgentContext;
import app.agent.tool.SchemaBuilders;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResult;
import app.agent.tool.JsonArgs;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.ranges.RangesKt;
import kotlinx.serialization.json.JsonObject;

/** App 内置工具：vibrate。让手表震动提醒用户。 */
public final class VibrateTool implements Tool {

    public static final VibrateTool INSTANCE = new VibrateTool();
    public static final ToolPermission PERMISSION = ToolPermission.WRITE;
    /**
     * The empty required list makes both arguments optional. The ranges given here are enforced
     * again in execute by clamping.
     */
    public static final JsonObject SCHEMA = SchemaBuilders.objectSchema(MapsKt.mapOf(
            new Pair<>("duration_ms", SchemaBuilders.integerSchema("单次震动时长（毫秒），默认 400", 50, 3000)),
            new Pair<>("times", SchemaBuilders.integerSchema("震动次数，默认 1", 1, 5))
    ), CollectionsKt.emptyList());

    @NonNull @Override public String getName() { return "vibrate"; }

    @NonNull @Override public String getDescription() {
        return "让手表震动一下，用于提醒用户（比如长任务完成）。可指定时长与次数。不要频繁使用。";
    }

    @Override public ToolPermission getPermission() { return PERMISSION; }

    @NonNull @Override
    public JsonObject getSchema() {
        return SCHEMA;
    }

    @Override
    public String summarize(@NonNull JsonObject arguments) {
        Integer times = JsonArgs.intArg(arguments, "times");
        // A missing times shows as 1, matching the default execute uses.
        return "震动 " + (times != null ? times : 1) + " 次";
    }

    @Nullable
    @Override
    public Object execute(@NonNull JsonObject arguments, @NonNull AgentContext context, @NonNull Continuation<? super ToolResult> continuation) {
        Integer rawDur = JsonArgs.intArg(arguments, "duration_ms");
        // Out-of-range values are clamped, not rejected: 10000 becomes 3000 and 10 becomes 50.
        int dur = RangesKt.coerceIn(rawDur != null ? rawDur : 400, 50, 3000);
        Integer rawTimes = JsonArgs.intArg(arguments, "times");
        int times = RangesKt.coerceIn(rawTimes != null ? rawTimes : 1, 1, 5);
        Vibrator vibrator = ContextCompat.getSystemService(context.app, Vibrator.class);
        if (vibrator == null) {
            return ToolResult.Companion.failure("这台设备没有可用的振动器");
        }
        // 构造 pattern：每次震动为 [间隔, dur 时长]；第一次不等待，之后每次前停 200ms，免得几次连成一长震
        long[] pattern = new long[times * 2];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = (i % 2 == 0) ? (i == 0 ? 0L : 200L) : (long) dur;
        }
        try {
            // A repeat index of -1 plays the waveform once instead of looping.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } catch (Throwable t) {
            // Any exception while starting the vibration becomes a failure result quoting its
            // message.
            return ToolResult.Companion.failure("震动失败：" + t.getMessage());
        }
        return ToolResult.Companion.success("已震动 " + times + " 次（每次 " + dur + "ms）");
    }
}
