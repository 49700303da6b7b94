/*
 * Catch-all error whose message is the given text, with no detail.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class ServerException extends ApiException {
    public ServerException(String detail) {
        // detail becomes the message after a non-null check; the detail slot is null.
        super(checkedDetail(detail), null);
    }

    private static String checkedDetail(String detail) {
        Intrinsics.checkNotNullParameter(detail, "detail");
        return detail;
    }

}
