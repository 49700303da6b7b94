package app.github;

import java.io.IOException;

/**
 * IOException that keeps the HTTP status so callers can pick a message by code.
 */
public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        w2.o_2.e(message, "message");
        this.statusCode = statusCode;
    }
}
