/*
 * Models request failures as a closed set of subclasses and turns each one into user-facing text.
 * getTitle picks a short heading from the concrete subclass, and for HttpStatusException from its
 * status code. getDisplayMessage builds on that title: it adds the trimmed message on the next
 * line, then the optional detail. Subclasses only pass a message and a detail to the constructor.
 * ErrorMapper converts any other Throwable into one of these subclasses, so callers can always
 * show getDisplayMessage.
 */
package app.chat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 请求出错时的异常基类；getTitle() 给出简短标题，getDisplayMessage() 给出完整提示。
 */
public abstract class ApiException extends Exception {
    /**
     * Shared ErrorMapper whose from method turns any Throwable into an ApiException.
     */
    public static final ErrorMapper Companion = new ErrorMapper();
    /**
     * May be null; when present it is always the last line of getDisplayMessage.
     */
    public final String detail;

    public ApiException(String message, String detail) {
        super(message);
        this.detail = detail;
    }

    public final String getDisplayMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append(getTitle());
        // HTTP errors skip the message because it is just "HTTP " plus the code, which the title
        // already carries.
        if (!(this instanceof HttpStatusException)) {
            String message = getMessage();
            String text = null;
            if (message != null) {
                text = StringsKt.trim((CharSequence) message).toString();
            }
            if (text == null) {
                text = "";
            }
            // The message is added only when it is non-blank and differs from the title, and it is
            // cut to 300 chars. StoppedException.Stopped has a message equal to its title, so it
            // shows the title alone.
            if (!StringsKt.isBlank(text) && !text.equals(getTitle())) {
                sb.append('\n');
                sb.append(StringsKt.take(text, 300));
            }
        }
        String str = this.detail;
        if (str != null) {
            sb.append('\n');
            sb.append(str);
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    public final String getTitle() {
        String str;
        int i;
        if (this instanceof HttpStatusException) {
            i = ((HttpStatusException) this).statusCode;
            if (i == 400) {
                str = "请求被拒绝（400）";
            } else if (i == 401) {
                str = "API Key 无效（401）";
            } else if (i == 402) {
                str = "余额不足（402）";
            } else if (i == 403) {
                str = "无权限（403）";
            } else if (i == 404) {
                str = "接口不存在（404）";
            } else if (i == 422) {
                str = "参数不合法（422）";
            } else if (i == 429) {
                str = "触发限流，请稍后重试（429）";
            } else if (500 <= i && i < 600) {
                StringBuilder sb = new StringBuilder();
                sb.append("服务端故障（");
                sb.append(i);
                sb.append("）");
                str = sb.toString();
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("HTTP ");
                sb2.append(i);
                str = sb2.toString();
            }
        } else if (this instanceof NetworkException) {
            str = "网络请求失败";
        } else if (this instanceof AuthException) {
            str = "鉴权失败";
        } else if (this instanceof ConfigException) {
            str = "配置有误";
        } else if (this instanceof ServerException) {
            str = "服务端错误";
        } else if (this instanceof ResponseParseException) {
            str = "响应格式异常";
        } else if (this instanceof StoppedException) {
            str = "已停止";
        } else {
            // A subclass not listed here makes getTitle, and with it getDisplayMessage, throw
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        return str;
    }

}
