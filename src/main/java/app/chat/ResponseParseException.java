/*
 * Failure to parse a response, with a fixed message. detail is required.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseParseException extends ApiException {
    public ResponseParseException(String detail) {
        // checkedDetail is static so the non-null check can run inside the super call.
        super("响应解析失败", checkedDetail(detail));
    }

    private static String checkedDetail(String detail) {
        Intrinsics.checkNotNullParameter(detail, "detail");
        return detail;
    }

}
