/*
 * Normalizes any Throwable into an ApiException. An existing ApiException passes through
 * unchanged. IOException becomes NetworkException, kotlinx SerializationException becomes
 * ResponseParseException, and anything else becomes ServerException.
 */
package app.chat;

import java.io.IOException;

public final class ErrorMapper {
    public static ApiException from(Throwable cause) {
        if (cause instanceof ApiException) {
            return (ApiException) cause;
        }
        if (cause instanceof IOException) {
            return new NetworkException(cause);
        }
        if (cause instanceof kotlinx.serialization.SerializationException) {
            // A serialization error without a message gets a fixed parse-failure text, so the
            // detail is never null.
            String message = cause.getMessage();
            if (message == null) {
                message = "JSON 解析失败";
            }
            return new ResponseParseException(message);
        }
        // The message is the class simple name plus the message, e.g. IllegalStateException("x")
        // gives "IllegalStateException: x". A null message uses a fixed unknown-error text.
        StringBuilder sb = new StringBuilder();
        sb.append(cause.getClass().getSimpleName());
        sb.append(": ");
        String message2 = cause.getMessage();
        if (message2 == null) {
            message2 = "未知错误";
        }
        sb.append(message2);
        return new ServerException(sb.toString());
    }

}
