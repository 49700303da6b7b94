/*
 * Authentication failure that carries a caller-supplied message and detail.
 */
package app.chat;

public final class AuthException extends ApiException {
    public AuthException(String message, String detail) {
        super(message, detail);
    }

}
