/*
 * Lets the model open a workspace file on the user's device. execute reads the path argument and
 * resolves it through the agent context, first to a workspace path and then to a File. Each step
 * that yields nothing, or a file that does not exist, ends in a failure result with a hint for the
 * model. If the session settings hold a preview handler, the resolved path goes to it. Otherwise
 * FileProvider builds a content URI, which is sent in a VIEW intent through the system chooser.
 */
package app.tools;

import kotlin.collections.MapsKt;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.json.JsonObject;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.agent.tool.AgentContext;
import app.agent.tool.SchemaBuilders;
import app.agent.tool.SettingsStore;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResult;
import app.agent.tool.ToolResultFactory;
import app.chat.ui.SettingsRouteRegistrar;
import app.ui.agent.FileShareUtil;
import app.agent.tool.JsonArgs;

// Agent 工具（模型可调用）
public final class OpenFileTool implements Tool {

   public static final OpenFileTool INSTANCE = new OpenFileTool();

   /**
    * Both are set once in the static initializer: read-only permission, and a schema with one
    * required string property, path.
    */
   public static final ToolPermission permission;
   public static final JsonObject schema;

   @Override
   public final String getName() {
      return "open_file";
   }

   @Override
   public final String getDescription() {
      return "在用户设备上打开工作空间里的文件（HTML 走内置预览、图片走图片查看）。用户说「打开看看 / 让我看看效果」时用它，比让他自己去工作空间页翻要快。";
   }

   @Override
   public final ToolPermission getPermission() {
      return permission;
   }

   @Override
   public final String summarize(JsonObject input) {
      // A missing path shows as an em dash, so a summary is never null.
      String path = JsonArgs.stringArg(input, "path");
      if (path == null) {
         path = "—";
      }

      return path;
   }

   @Override
   public final JsonObject getSchema() {
      return schema;
   }

   @Override
   public final Object execute(JsonObject input, AgentContext ctx, Continuation $completion) {
      String rel = JsonArgs.stringArg(input, "path");
      if (rel == null) {
         return ToolResultFactory.failure("缺少 path 参数");
      }
      // A null result here is reported as an illegal path and a null File as not found. An
      // existing File entry that is absent on disk gets its own message, which points to
      // build_project.
      String resolved = ctx.resolveWorkspacePath(rel);
      if (resolved == null) {
         return ToolResultFactory.failure("路径「" + rel + "」不合法，请用相对路径。");
      }
      File f = ctx.config.resolveFile(resolved);
      if (f == null) {
         return ToolResultFactory.failure("找不到「" + rel + "」，可以先用 list_files 看看有哪些文件。");
      }
      if (!f.exists()) {
         return ToolResultFactory.failure("「" + rel + "」还不存在。如果是要看构建产物，先调用 build_project。");
      }

      // 界面提供了内置预览时直接交给它
      SettingsStore s = ctx.sessionSettings;
      // The preview handler takes precedence. When it is present, only the resolved path is handed
      // over and no intent is built, so the chooser branch runs only when sessionSettings or its
      // providerCache is null.
      SettingsRouteRegistrar preview = s != null ? s.providerCache : null;
      if (preview != null) {
         preview.invoke(resolved);
         return ToolResultFactory.success(ToolResult.Companion,
               "已在用户的设备上打开「" + ctx.relativeTo(resolved) + "」的预览。");
      }

      Context app = ctx.app;
      Uri uri;
      // The authority is the package name plus ".files". getUriForFile throws for a file outside
      // the provider's configured roots, and any throwable becomes a null URI that is reported
      // just below.
      try {
         uri = FileProvider.getUriForFile(app, app.getPackageName() + ".files", f);
      } catch (Throwable e) {
         uri = null;
      }

      if (uri == null) {
         return ToolResultFactory.failure("无法为「" + rel + "」生成可打开的地址（文件不在可导出目录内），请让用户到「工作空间」页查看。");
      }

      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setDataAndType(uri, FileShareUtil.getMimeType(f.getName()));
      // 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen viewer read the content URI.
      // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when the starting Context is not an
      // Activity.
      intent.addFlags(1);
      intent.addFlags(268435456);

      ToolResult result;
      try {
         // The chooser is a separate wrapper Intent, so it also needs NEW_TASK set on itself.
         app.startActivity(Intent.createChooser(intent, f.getName()).addFlags(268435456));
         result = ToolResultFactory.success(ToolResult.Companion,
               "已请求系统打开「" + ctx.relativeTo(resolved) + "」。");
      } catch (ActivityNotFoundException e) {
         result = ToolResultFactory.failure("这台设备没有能打开该类型文件的应用。请让用户到 App 的「工作空间」页里预览。");
      } catch (Throwable e) {
         String simpleName = e.getClass().getSimpleName();
         String message = e.getMessage();
         result = ToolResultFactory.failure("打开失败：" + simpleName + " "
               + kotlin.text.StringsKt.take(message == null ? "" : message, 80));
      }
      return result;
   }

   static {
      permission = ToolPermission.READ_ONLY;
      JsonObject pathSchema = SchemaBuilders.stringSchema("工作空间内的相对路径，例如 index.html 或 dist/demo.html", null);
      schema = SchemaBuilders.objectSchema(MapsKt.mapOf(new kotlin.Pair("path", pathSchema)), CollectionsKt.listOf("path"));
   }
}
