/*
 * Reports the device's current local date and time, weekday, time zone ID with its UTC offset, and
 * the Unix milliseconds as one text result. It takes no arguments: the schema built in the static
 * block is an object with no properties and additionalProperties false. Every value is read from
 * the default time zone and locale at call time, so nothing carries over between calls.
 */
package app.tools;

import app.agent.tool.AgentContext;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResultFactory;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import app.util.DurationFormat;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class DateTimeTool implements Tool {
   public static final DateTimeTool INSTANCE = new DateTimeTool();
   public static final ToolPermission permission = ToolPermission.READ_ONLY;
   public static final JsonObject schema;

   @Override
   public final String getName() {
      return "get_datetime";
   }

   @Override
   public final ToolPermission getPermission() {
      return permission;
   }

   @Override
   public final String getDescription() {
      return "获取设备当前的本地日期、时间、星期与时区，以及 Unix 时间戳。";
   }

   @Override
   public final String summarize(JsonObject args) {
      // The summary is the raw argument JSON cut to its first 90 characters.
      return StringsKt.take(args.toString(), 90);
   }

   @Override
   public final JsonObject getSchema() {
      return schema;
   }

   @Override
   public final Object execute(JsonObject args, AgentContext env, Continuation $completion) {
      long nowMs = System.currentTimeMillis();
      Calendar cal = Calendar.getInstance();
      // The weekday name follows the device's default locale rather than a fixed one.
      SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
      String weekday = sdf.format(new Date(nowMs));
      // Adding the zone offset and the daylight-saving offset gives the current total offset from
      // UTC in milliseconds, for example 19800000 for UTC+5:30.
      int offsetMs = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
      int hours = offsetMs / 3600000;
      // Java's remainder keeps the dividend's sign, so -12600000 gives hours -3 and minutes -30.
      // Math.abs on the minutes below keeps the sign from being printed twice.
      int minutes = offsetMs % 3600000 / 60000;
      // Whole-hour offsets print as a bare signed number (28800000 gives "+8", -18000000 gives
      // "-5"). Other offsets use a padded signed hour plus minutes (19800000 gives "+05:30",
      // -12600000 gives "-03:30").
      String offsetStr = minutes == 0 ? (hours >= 0 ? "+" : "") + hours : String.format(Locale.US, "%+03d:%02d", Arrays.copyOf(new Object[]{hours, Math.abs(minutes)}, 2));
      String text = "本地时间：" + DurationFormat.formatDateTime(nowMs) + "\n星期：" + weekday + "\n时区：" + TimeZone.getDefault().getID() + "（UTC" + offsetStr + "）\nUnix 毫秒：" + nowMs;
      return ToolResultFactory.successWithArtifact(text, "");
   }

   static {
      // The property map is empty, so the loop adds nothing and the tool accepts no arguments.
      Map properties = MapsKt.emptyMap();
      JsonObjectBuilder builder = new JsonObjectBuilder();
      JsonElementBuildersKt.put(builder, "type", "object");
      JsonObjectBuilder propertiesBuilder = new JsonObjectBuilder();
      for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
         String key = (String) entry.getKey();
         propertiesBuilder.put(key, (JsonObject) entry.getValue());
      }
      builder.put("properties", propertiesBuilder.build());
      JsonElementBuildersKt.put(builder, "additionalProperties", Boolean.FALSE);
      schema = builder.build();
   }
}
