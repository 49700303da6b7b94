/*
 * Builds a plain-text snapshot of the device. It covers the build model and OS version, screen,
 * core-count, memory and tier figures from the DeviceProfile returned by the context's engine,
 * battery level and charging state, free and total storage, and available and total memory. The
 * battery, storage and memory sections each fall back to an "unknown" text independently, so one
 * unavailable source does not stop the report. The tool takes no arguments and returns the text as
 * a success result.
 */
package app.tools;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import app.agent.tool.AgentContext;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResultFactory;
import app.changelog.DeviceProfile;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class DeviceInfoTool implements Tool {
   public static final DeviceInfoTool INSTANCE = new DeviceInfoTool();
   public static final ToolPermission permission = ToolPermission.READ_ONLY;
   public static final JsonObject schema;

   @Override
   public final String getName() {
      return "get_device_info";
   }

   @Override
   public final ToolPermission getPermission() {
      return permission;
   }

   @Override
   public final String getDescription() {
      return "读取当前手表的性能档位、电量、剩余存储、内存、屏幕与系统版本。";
   }

   @Override
   public final String summarize(JsonObject args) {
      return StringsKt.take(args.toString(), 90);
   }

   @Override
   public final JsonObject getSchema() {
      return schema;
   }

   @Override
   public final Object execute(JsonObject args, AgentContext env, Continuation $completion) {
      Context ctx = env.app;
      // Every screen, core-count, total-memory and tier figure in the header comes from this
      // profile. The cast assumes the engine yields a DeviceProfile.
      DeviceProfile prof = (DeviceProfile) env.engine.invoke();
      String text = "设备：" + Build.MANUFACTURER + ' ' + Build.MODEL + "\n系统：Android " + Build.VERSION.RELEASE + "（API " + Build.VERSION.SDK_INT + "）\n屏幕：" + prof.screenWidthPx + '×' + prof.screenHeightPx + " @" + prof.densityDpi + "dpi · " + prof.screenWidthDp + '×' + prof.screenHeightDp + "dp\nCPU：" + prof.cores + " 核 · 总内存 " + prof.totalMemMb + " MB\n性能档位：" + prof.tier.name() + "\n电量：";
      BatteryManager batteryManager = ContextCompat.getSystemService(ctx, BatteryManager.class);
      String batt;
      if (batteryManager != null) {
         int level = batteryManager.getIntProperty(4);
         // Registering with a null receiver registers nothing; it only returns the last sticky
         // battery broadcast, or null if there is none. Here it is used only to read the charging
         // status.
         Intent intent = ctx.registerReceiver((BroadcastReceiver) null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
         boolean charging = false;
         if (intent != null) {
            int status = intent.getIntExtra("status", -1);
            // Status values 2 and 5 both count as charging. A missing extra defaults to -1 and so
            // counts as not charging.
            charging = status == 2 || status == 5;
         }
         // Only levels from 0 to 100 are shown as a percentage, and anything outside that range
         // reads as unknown. For example, 87 while charging gives "87%" followed by the charging
         // note.
         batt = level >= 0 && level < 101 ? level + "%" + (charging ? "（充电中）" : "") : "未知";
      } else {
         batt = "未知";
      }

      text = text + batt + "\n存储：";
      String storage;
      try {
         // Measures the file system that holds the app's private files directory. Any failure here
         // is reported as unknown storage.
         StatFs fs = new StatFs(ctx.getFilesDir().getAbsolutePath());
         // Byte counts are divided by 2^30 and shown with one decimal, so 34359738368 available
         // bytes shows as 32.0.
         storage = String.format(Locale.US, "可用 %.1f GB / 共 %.1f GB", Arrays.copyOf(new Object[]{fs.getAvailableBytes() / 1.073741824E9D, fs.getTotalBytes() / 1.073741824E9D}, 2));
      } catch (Throwable e) {
         storage = "未知";
      }

      text = text + storage + "\n内存：";
      String memory;
      try {
         ActivityManager am = ContextCompat.getSystemService(ctx, ActivityManager.class);
         if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            // Byte counts are divided by 2^20 and rounded to whole units, so 2147483648 total
            // bytes shows as 2048.
            memory = String.format(Locale.US, "可用 %.0f MB / 共 %.0f MB", Arrays.copyOf(new Object[]{info.availMem / 1048576.0D, info.totalMem / 1048576.0D}, 2));
         } else {
            memory = "未知";
         }
      } catch (Throwable e) {
         memory = "未知";
      }

      text = text + memory;
      return ToolResultFactory.successWithArtifact(text, "");
   }

   static {
      // Same no-argument schema as the date-time tool: no properties and additionalProperties
      // false.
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
