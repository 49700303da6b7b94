/*
 * Turns the agent's arguments into a prefilled calendar insert screen. execute checks the required
 * title and time, parses the time into hour and minute, then resolves the date against a Calendar
 * set to the current moment. It then computes begin and end milliseconds and launches the activity
 * through ctx.app. Every bad input and launch error comes back as a ToolResultFactory.failure
 * value instead of a thrown exception. The schema, summarize and getPermission describe the call
 * to the agent framework.
 */
package app.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import app.agent.tool.AgentContext;
import app.agent.tool.SchemaBuilders;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResult;
import app.agent.tool.ToolResultFactory;
import app.agent.tool.JsonArgs;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.ranges.RangesKt;
import kotlinx.serialization.json.JsonObject;
import app.util.DurationFormat;

import java.util.Calendar;
import java.util.List;

/**
 * 用 ACTION_INSERT 跳系统日历 app，**用户手动点保存**才真正写入。
 *
 * 时间处理：
 *   • 参数 `time` 是 `HH:mm` 24 小时制，配合可选 `date` 字段（默认今天）。
 *   • 日期为今天且时间已过时自动推到明天。
 */
public final class CreateEventTool implements Tool {

    public static final CreateEventTool INSTANCE = new CreateEventTool();
    /**
     * getPermission returns this WRITE level for every call.
     */
    public static final ToolPermission category = ToolPermission.WRITE;

    @Override public String getName() { return "create_event"; }

    /**
     * Only title and time are required. duration_minutes is declared with the same 5 to 1440
     * bounds that execute clamps to.
     */
    public static final JsonObject schema = SchemaBuilders.objectSchema(
        MapsKt.mapOf(
            new Pair<>("title", SchemaBuilders.stringSchema("日程标题，例如「牙医」", null)),
            new Pair<>("time", SchemaBuilders.stringSchema("", null)),
            new Pair<>("date", SchemaBuilders.stringSchema("日期：今天 / 明天 / 后天 / YYYY-MM-DD。留空按今天算", null)),
            new Pair<>("duration_minutes", SchemaBuilders.integerSchema("时长（分钟），默认 60", 5, 1440)),
            new Pair<>("location", SchemaBuilders.stringSchema("地点，可留空", null)),
            new Pair<>("notes", SchemaBuilders.stringSchema("备注，可留空", null))
        ),
        CollectionsKt.listOf(new String[]{"title", "time"})
    );

    @Override
    public String getDescription() {
        return "在日历里新建一个日程。会打开系统的日历编辑界面并预填好标题与时间，"
            + "由用户确认保存。用户说「帮我安排 / 提醒我某天做某事」时用它。"
            + "相对时间用 date + time 表达。";
    }

    // 摘要：title @ date time。
    @Override
    public String summarize(JsonObject p) {
        String t = JsonArgs.stringArg(p, "title");
        String d = JsonArgs.stringArg(p, "date");
        String tm = JsonArgs.stringArg(p, "time");
        // A missing date shows as an empty string. A missing title or time is concatenated by Java
        // as the text null.
        return t + " @ " + (d != null ? d : "") + " " + tm;
    }

    @Override
    public ToolPermission getPermission() { return category; }

    @Override
    public JsonObject getSchema() { return schema; }

    @Override
    public Object execute(JsonObject args, AgentContext ctx, Continuation<? super ToolResult> $cont) {
        // A missing title or time fails at once, before any parsing starts.
        String title = JsonArgs.stringArg(args, "title");
        if (title == null)
            return ToolResultFactory.failure("");
        String timeStr = JsonArgs.stringArg(args, "time");
        if (timeStr == null)
            return ToolResultFactory.failure("");
        String dateStr = JsonArgs.stringArg(args, "date");

        // 解析 HH:mm
        List timeParts = kotlin.text.StringsKt.split(kotlin.text.StringsKt.trim((CharSequence) timeStr).toString(), new char[]{}, false, 0);
        // hour and minute start at -1, so a time that does not split into exactly two parts, or a
        // part that is not an integer, fails the range check below. Each part is trimmed before
        // toIntOrNull.
        int hour = -1, minute = -1;
        if (timeParts.size() == 2) {
            Integer _hour = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.trim((CharSequence) (String) timeParts.get(0)).toString());
            if (_hour != null) hour = _hour;
            Integer _minute = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.trim((CharSequence) (String) timeParts.get(1)).toString());
            if (_minute != null) minute = _minute;
        }
        // Hour must be 0 to 23 and minute 0 to 59, so an hour of 24 or a minute of 60 fails here.
        // The failure text echoes the given date and time.
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60) {
            return ToolResultFactory.failure("" + (dateStr == null ? "" : dateStr) + " " + timeStr + "」看不懂。请用 time=\"15:00\" 加上可选 date=\"今天/明天/后天/2026-10-20\"。");
        }

        // The Calendar starts at the current moment in the default time zone. The branches below
        // only shift or overwrite its date fields.
        Calendar cal = Calendar.getInstance();
        // A missing date becomes an empty string, so an absent date and a blank date both take the
        // today path.
        String df = dateStr != null ? kotlin.text.StringsKt.trim((CharSequence) dateStr).toString() : null;
        if (df == null) df = "";
        boolean dateParsable = true;
        // today and tomorrow are matched ignoring case. Any other text must split into exactly
        // three integer parts: year, month and day.
        if (df.length() == 0 || df.equals("") || df.equalsIgnoreCase("today")) {
            // keep today
        } else if (df.equals("") || df.equalsIgnoreCase("tomorrow")) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
        } else if (df.equals("")) {
            cal.add(Calendar.DAY_OF_YEAR, 2);
        } else {
            // Month must be 1 to 12 and day 1 to 31, and the year is not range-checked. The month
            // is stored zero-based, so a month of 10 is set as Calendar.MONTH 9.
            List ymd = kotlin.text.StringsKt.split(df, new char[]{}, false, 0);
            if (ymd.size() == 3) {
                Integer yy = kotlin.text.StringsKt.toIntOrNull((String) ymd.get(0));
                Integer yd = kotlin.text.StringsKt.toIntOrNull((String) ymd.get(1));
                Integer ye = kotlin.text.StringsKt.toIntOrNull((String) ymd.get(2));
                if (yy != null && yd != null && ye != null && 1 <= yd && yd < 13 && 1 <= ye && ye < 32) {
                    cal.set(Calendar.YEAR, yy);
                    cal.set(Calendar.MONTH, yd - 1);
                    cal.set(Calendar.DAY_OF_MONTH, ye);
                } else {
                    dateParsable = false;
                }
            } else {
                dateParsable = false;
            }
        }
        // startMillis stays null when the date could not be parsed, which produces the same
        // failure text as a bad time.
        Long startMillis = null;
        if (dateParsable) {
            // Seconds and milliseconds are zeroed so the start falls exactly on the chosen minute.
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            // 「今天的时间点」如果已经过了就推到明天
            boolean isToday = df.length() == 0 || df.equals("") || df.equalsIgnoreCase("today");
            // Example: at 14:00 a time of 09:30 gives today 09:30, which is not later than now, so
            // it becomes tomorrow 09:30. Only the today path is moved; a parsed explicit date is
            // kept even if it lies in the past.
            if (isToday && cal.getTimeInMillis() <= System.currentTimeMillis()) {
                cal.add(Calendar.DAY_OF_YEAR, 1);
            }
            startMillis = cal.getTimeInMillis();
        }
        if (startMillis == null)
            return ToolResultFactory.failure("" + (dateStr == null ? "" : dateStr) + " " + timeStr + "」看不懂。请用 time=\"15:00\" 加上可选 date=\"今天/明天/后天/2026-10-20\"。");

        // The default of 60 applies when duration_minutes is absent. coerceIn then clamps the
        // value, so 2 becomes 5 and 2000 becomes 1440.
        int durationMin = 60;
        Integer durationArg = JsonArgs.intArg(args, "duration_minutes");
        if (durationArg != null) durationMin = durationArg;
        durationMin = RangesKt.coerceIn(durationMin, 5, 1440);

        Context app = ctx.app;
        Intent it = new Intent("android.intent.action.INSERT");
        it.setData(CalendarContract.Events.CONTENT_URI);
        it.putExtra(CalendarContract.Events.TITLE, title);
        it.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, (long) startMillis);
        // End equals start plus minutes times 60,000, computed as a long. For example, 90 minutes
        // adds 5,400,000 ms.
        it.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, startMillis + durationMin * 60_000L);
        // Location and notes are added only when present, so the editor leaves those fields empty
        // otherwise.
        String location = JsonArgs.stringArg(args, "location");
        if (location != null)
            it.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
        String notes = JsonArgs.stringArg(args, "notes");
        if (notes != null)
            it.putExtra(CalendarContract.Events.DESCRIPTION, notes);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that is not
        // an Activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Success only means the editor opened. The message tells the agent that the user still
        // has to confirm.
        try {
            app.startActivity(it);
            return ToolResultFactory.success(ToolResult.Companion,
                "已打开系统日历的新建界面，预填好了「" + title + "" +
                DurationFormat.format(startMillis) + "" + durationMin + " 分钟）。" +
                "请用户在界面上确认保存 —— 日程最终由系统日历写入，我们无法代他确认。");
        } catch (ActivityNotFoundException e) {
            // When no app handles the insert intent, the result suggests set_alarm instead. Any
            // other throwable reports its class name and at most 80 characters of its message.
            return ToolResultFactory.failure("这台设备上没有可用的日历应用，无法新建日程。可以改用 set_alarm 设一个闹钟。");
        } catch (Throwable e) {
            return ToolResultFactory.failure("打开日历失败：" + e.getClass().getSimpleName() + " " + kotlin.text.StringsKt.take((e.getMessage() == null ? "" : e.getMessage()), 80));
        }
    }
}
