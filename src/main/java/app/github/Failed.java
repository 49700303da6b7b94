package app.github;

import A.ShellHints;

/**
 * Failure outcome of packing, holding a text to show the user.
 */
public final class Failed implements PackResult {
    public final String message;

    public Failed(String message) {
        // Message must be non-null.
        w2.o_2.e(message, "message");
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failed)) {
            return false;
        }
        if (!w2.o_2.a(this.message, ((Failed) obj).message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return ShellHints.m(new StringBuilder("Failed(message="), this.message, ")");
    }
}
