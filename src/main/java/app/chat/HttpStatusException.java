/*
 * Carries an HTTP status code; getTitle reads it to pick the heading. The message is "HTTP
 * <code>". The detail is the trimmed response body, preceded by a hint line for 401, 403, 404 and
 * 429.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HttpStatusException extends ApiException {
    public final int statusCode;

    public HttpStatusException(int statusCode, String body) {
        // buildDetail is static so it can run inside the super call, before the fields are set.
        super("HTTP " + statusCode, buildDetail(statusCode, body));
        this.statusCode = statusCode;
    }

    private static String buildDetail(int statusCode, String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        // The body is trimmed, then truncated to its first 300 chars; a blank body gives an empty
        // string.
        String trim = StringsKt.take(StringsKt.trim((CharSequence) body).toString(), 300);
        String hint = null;
        if (statusCode != 401) {
            if (statusCode != 429) {
                if (statusCode != 403) {
                    if (statusCode == 404) {
                        hint = "Base URL 通常需要包含 /v1";
                    }
                } else {
                    hint = "检查 API Key 是否正确、是否有多余空格";
                }
            } else {
                hint = "降低频率，或换用不限额的模型";
            }
        } else {
            hint = "检查 API Key 是否正确、是否有多余空格";
        }
        // For example, a 500 has no hint and its detail is just the body. A 401 gives the hint, a
        // newline, then the body.
        return hint != null ? hint + "\n" + trim : trim;
    }

}
