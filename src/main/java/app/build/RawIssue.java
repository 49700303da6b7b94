/*
 * Pairs a line number with a message, with no path or severity, as a value compared and hashed by
 * both fields.
 */
package app.build;

import kotlin.jvm.internal.Intrinsics;

public final class RawIssue {
    public final int line;
    public final String message;

    public RawIssue(int line, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.line = line;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RawIssue)) {
            return false;
        }
        RawIssue rawIssue = (RawIssue) obj;
        return this.line == rawIssue.line && Intrinsics.areEqual(this.message, rawIssue.message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode() + (Integer.hashCode(this.line) * 31);
    }

    @Override
    public final String toString() {
        return "RawIssue(line=" + this.line + ", message=" + this.message + ")";
    }
}
