/*
 * Runs one HTTP request described by the tool arguments and returns its outcome as a tool result.
 * The arguments are checked first, then a request is built with default headers plus the sanitized
 * caller headers. The response body is read in full, converted to plain text when it looks like
 * HTML, and cut to a character limit. Argument errors, request-building errors, network errors and
 * non-success statuses all come back as failure results. invoke builds a fresh copy through create
 * and runs it at once.
 */
package app.tools;

import app.agent.tool.ToolResultFactory;
import app.agent.tool.JsonArgs;
import kotlinx.serialization.json.JsonObject;
import app.web.ApiClient;
import app.web.HeaderSanitizer;
import app.web.HtmlStripper;
import app.web.Sanitized;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Suspend body of the HTTP fetch tool: validates the arguments, sends the request and formats the response.
public final class HttpFetchTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object L$0;
   public final JsonObject $args;

   public HttpFetchTask(JsonObject args, Continuation completion) {
      super(2, completion);
      this.$args = args;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      HttpFetchTask task = new HttpFetchTask(this.$args, completion);
      task.L$0 = value;
      return task;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Rethrows if the value this body was resumed with is a failure.
      ResultKt.throwOnFailure($result);
      JsonObject args = this.$args;
      String url = JsonArgs.stringArg(args, "url");
      if (url == null) {
         return ToolResultFactory.failure("缺少 url 参数");
      }
      boolean looksHtml = false;
      if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
         return ToolResultFactory.failure("URL 必须以 http:// 或 https:// 开头");
      }

      String methodRaw = JsonArgs.stringArg(args, "method");
      String method;
      if (methodRaw != null) {
         // After upper-casing, any method other than POST, such as "put" or "DELETE", falls
         // through to the GET branch below.
         method = methodRaw.toUpperCase(Locale.ROOT);
      } else {
         method = "GET";
      }

      Integer maxChars = JsonArgs.intArg(args, "max_chars");
      // Defaults to 4000 and is clamped to the range 200 to 16000, so 50 becomes 200 and 100000
      // becomes 16000.
      int max = RangesKt.coerceIn(maxChars != null ? maxChars.intValue() : 4000, 200, 16000);
      // Only the exact value "raw" turns off HTML detection and stripping.
      boolean rawFormat = Intrinsics.areEqual(JsonArgs.stringArg(args, "format"), "raw");
      Sanitized sanitizedHeaders = HeaderSanitizer.sanitize(JsonArgs.headersArg(args, "headers"));
      // Rejected headers do not fail the call; they are listed in the output text instead.
      ArrayList rejectedHeaders = sanitizedHeaders.rejected;

      Request request;
      try {
         Request.Builder builder = new Request.Builder();
         // A malformed URL throws here, and the outer catch turns it into a request-building
         // failure.
         builder.url(url);
         builder.header("Accept", "*/*");
         builder.header("User-Agent", "Mozilla/5.0 (Linux; Android 9) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120 Mobile Safari/537.36");
         HeaderSanitizer.appendHeaders(builder, sanitizedHeaders.values);
         if (method.equals("POST")) {
            String body = JsonArgs.stringArg(args, "body");
            if (body == null) {
               body = "";
            }
            // A missing body has already become an empty string, so it is rejected together with
            // whitespace-only bodies.
            if (StringsKt.isBlank(body)) {
               return ToolResultFactory.failure("POST 请求需要提供 body");
            }
            String contentTypeArg = JsonArgs.stringArg(args, "content_type");
            if (contentTypeArg == null) {
               contentTypeArg = "application/json";
            }
            MediaType mediaType = null;
            try {
               // The content type defaults to application/json. An unparsable value leaves
               // mediaType null.
               mediaType = MediaType.get(contentTypeArg);
            } catch (IllegalArgumentException e) {
               // An unparsable content type leaves the body without a media type.
            }
            builder.post(RequestBody.create(body, mediaType));
         } else {
            builder.get();
         }
         request = builder.build();
      } catch (Throwable e) {
         return ToolResultFactory.failure("请求构造失败：" + e.getMessage());
      }

      Object outcome;
      // try-with-resources closes the response on every path, including when reading the body
      // throws.
      try (Response response = ApiClient.getClient().newCall(request).execute()) {
         ResponseBody responseBody = response.body();
         String bodyText;
         if (responseBody != null) {
            // The whole body is read into memory before truncation, so max limits only what is
            // returned, not what is downloaded.
            bodyText = responseBody.string();
         } else {
            bodyText = null;
         }
         if (bodyText == null) {
            bodyText = "";
         }
         String contentType = response.header("Content-Type");
         if (contentType == null) {
            contentType = "";
         }
         if (!rawFormat) {
            // A body counts as HTML when its Content-Type contains "html" in any case. Failing
            // that, it counts when its first 400 characters, trimmed, begin with "<!doctype" or
            // "<html".
            if (!StringsKt.contains(contentType, "html", true)) {
               String head = StringsKt.trim((CharSequence) StringsKt.take(bodyText, 400)).toString();
               if (StringsKt.startsWith(head, "<!doctype", true) || StringsKt.startsWith(head, "<html", true)) {
                  looksHtml = true;
               }
            } else {
               looksHtml = true;
            }
         }
         String extracted;
         if (looksHtml) {
            extracted = HtmlStripper.stripHtml(bodyText);
         } else {
            extracted = bodyText;
         }
         // Truncation applies to the extracted text. The counts below show both the original and
         // the extracted lengths, for example 52000 then 8000, before the truncation note.
         String shown = StringsKt.take(extracted, max);
         StringBuilder out = new StringBuilder("HTTP ");
         out.append(response.code());
         out.append('\n');
         if (!rejectedHeaders.isEmpty()) {
            out.append(HeaderSanitizer.describeRejected(rejectedHeaders));
            out.append('\n');
         }
         if (!StringsKt.isBlank(contentType)) {
            out.append("Content-Type: ");
            out.append(contentType);
            out.append('\n');
         }
         if (looksHtml) {
            out.append("已把 HTML 转为纯文本（原 ");
            out.append(bodyText.length());
            out.append(" 字 → ");
            out.append(extracted.length());
            out.append(" 字）");
         } else {
            out.append("正文 ");
            out.append(bodyText.length());
            out.append(" 字");
         }
         if (extracted.length() > max) {
            out.append("，已截断到 ");
            out.append(max);
         }
         out.append("：\n");
         out.append(shown);
         if (extracted.length() > max) {
            out.append("\n…（内容被截断。要更多可以调大 max_chars，或先用 grep 在你已经存到工作空间的副本里找目标内容）");
         }
         String text = out.toString();
         // A non-success status still carries the full formatted text, but it is returned as a
         // failure.
         if (response.isSuccessful()) {
            outcome = ToolResultFactory.successWithArtifact(text, "");
         } else {
            outcome = ToolResultFactory.failure(text);
         }
      } catch (Throwable e) {
         // The failure text gives the exception's simple class name and the first 120 characters
         // of its message. It adds a hint that DNS or connection errors mean this device cannot
         // reach the address.
         String simpleName = e.getClass().getSimpleName();
         String message = e.getMessage();
         outcome = ToolResultFactory.failure("请求失败：" + simpleName + ": "
               + StringsKt.take(message != null ? message : "", 120)
               + "。如果是 DNS/连接错误，说明这台设备访问不了该地址。");
      }
      return outcome;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each invocation creates a new task bound to the given scope and runs its body with Unit as
      // the starting value.
      return ((HttpFetchTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
