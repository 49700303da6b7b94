/*
 * IOException that carries the HTTP status code alongside its message text.
 */
package app.github;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        this.statusCode = statusCode;
    }
}
