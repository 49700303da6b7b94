/*
 * Lets the model send the user straight to one in-app page. execute normalizes the screen argument
 * and maps English and Chinese aliases onto one of eight canonical section keys. It passes that
 * key to the navigation callback held in the session settings, then reports the page's Chinese
 * title. A missing argument, an unknown alias, or absent settings or callback each produce a
 * failure result instead of navigating.
 */
package app.tools;

import kotlin.collections.MapsKt;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.json.JsonObject;

import java.util.Locale;

import app.agent.tool.AgentContext;
import app.agent.tool.SchemaBuilders;
import app.agent.tool.SettingsStore;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResult;
import app.agent.tool.ToolResultFactory;
import app.chat.ui.SettingsRouteRegistrar;
import app.agent.tool.JsonArgs;

// Agent 工具（模型可调用）
public final class OpenScreenTool implements Tool {

   public static final OpenScreenTool INSTANCE = new OpenScreenTool();

   public static final ToolPermission permission;
   public static final JsonObject schema;

   @Override
   public final String getName() {
      return "open_screen";
   }

   @Override
   public final String getDescription() {
      return "打开 App 内的某个页面，把用户直接送到该去的地方。当你需要用户手动做某件事时（配置 API Key、查看用量、看工作空间产物、跑连接诊断、开启本地执行或云端编译），调用它，而不是只在回答里描述路径。可用页面：settings（设置）、providers（供应商配置）、usage（用量统计）、workspace（工作空间文件）、sessions（历史会话）、diagnostics（连接诊断）、about（关于）、exec（执行与编译：本地脚本执行 / 云端编译的开关与配置）。";
   }

   @Override
   public final ToolPermission getPermission() {
      return permission;
   }

   @Override
   public final String summarize(JsonObject input) {
      // The raw, unnormalized argument is shown, or an em dash when it is missing.
      String screen = JsonArgs.stringArg(input, "screen");
      if (screen == null) {
         screen = "—";
      }

      return screen;
   }

   @Override
   public final JsonObject getSchema() {
      return schema;
   }

   @Override
   public final Object execute(JsonObject input, AgentContext ctx, Continuation $completion) {
      String screen = JsonArgs.stringArg(input, "screen");
      if (screen != null) {
         Locale locale = Locale.ROOT;
         String lower = screen.toLowerCase(locale);
         // 去掉首尾空白以及空格、下划线、连字符后再匹配别名
         String trimmed = kotlin.text.StringsKt.trim((CharSequence) lower).toString().toLowerCase(locale);
         // Example: " API_Key " lowercases to " api_key ", trims to "api_key", and loses the
         // underscore to become "apikey", which maps to providers. Chinese aliases have no case,
         // so only the trimming and character removal touch them.
         String key = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(trimmed, " ", "", false), "_", "", false), "-", "", false);
         String target;
         // Matching is exact on the normalized key. For example "Work Space" becomes "workspace"
         // and matches, while "provider config" becomes "providerconfig", which is not listed.
         switch (key) {
            case "供应商配置":
            case "apikey":
            case "provider":
            case "providers":
            case "供应商":
               target = "providers";
               break;
            case "diagnostic":
            case "diagnostics":
            case "诊断":
            case "连接诊断":
               target = "diagnostics";
               break;
            case "执行与编译":
            case "execution":
            case "执行":
            case "exec":
            case "云端编译":
            case "本地执行":
               target = "exec";
               break;
            case "会话":
            case "历史会话":
            case "sessions":
            case "session":
               target = "sessions";
               break;
            case "关于":
            case "about":
               target = "about";
               break;
            case "文件":
            case "工作空间":
            case "workspace":
               target = "workspace";
               break;
            case "用量":
            case "统计":
            case "用量统计":
            case "usage":
               target = "usage";
               break;
            case "设置":
            case "settings":
            case "setting":
               target = "settings";
               break;
            default:
               target = null;
               break;
         }

         // The message echoes lower, the lowercased but untrimmed input, rather than the
         // normalized key. It lists SettingsStore.SECTIONS joined with ", ".
         if (target == null) {
            return ToolResultFactory.failure("没有名为「" + lower + "」的页面。可用："
                  + kotlin.collections.CollectionsKt.joinToString(SettingsStore.SECTIONS, ", ", "", "", -1, "...", null));
         }

         // Navigation needs both sessionSettings and its agentCache callback. If either is null,
         // execute falls through to the failure that asks the model to describe the steps to the
         // user instead.
         SettingsStore settings = ctx.sessionSettings;
         if (settings != null) {
            SettingsRouteRegistrar navigate = settings.agentCache;
            if (navigate != null) {
               navigate.invoke(target);
               String title;
               // target is always one of the eight canonical keys at this point, so the default
               // branch is reached only for about.
               switch (target) {
                  case "diagnostics":
                     title = "连接诊断";
                     break;
                  case "providers":
                     title = "供应商配置";
                     break;
                  case "exec":
                     title = "执行与编译";
                     break;
                  case "usage":
                     title = "用量统计";
                     break;
                  case "workspace":
                     title = "工作空间";
                     break;
                  case "sessions":
                     title = "历史会话";
                     break;
                  case "settings":
                     title = "设置";
                     break;
                  default:
                     title = "关于";
                     break;
               }
               return ToolResultFactory.success(ToolResult.Companion, "已为用户打开「" + title + "」页面。");
            }
         }

         return ToolResultFactory.failure("当前界面不在前台，无法跳转。请直接告诉用户该怎么操作。");
      }

      return ToolResultFactory.failure("缺少 screen 参数");
   }

   static {
      permission = ToolPermission.READ_ONLY;
      // The screen property is given SettingsStore.SECTIONS, the same list quoted in the
      // unknown-page error, while execute still accepts the wider alias set.
      schema = SchemaBuilders.objectSchema(
         MapsKt.mapOf(new kotlin.Pair("screen", SchemaBuilders.stringSchema("要打开的页面", SettingsStore.SECTIONS))),
         CollectionsKt.listOf("screen")
      );
   }
}
