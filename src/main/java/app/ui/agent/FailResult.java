package app.ui.agent;

import helpers.ShellHints;

/**
 * Failure outcome of a share attempt; equality and hash depend only on reason.
 */
public final class FailResult implements OpenResult {
    public final String reason;

    public FailResult(String reason) {
        // reason must not be null.
        w2.o_2.e(reason, "reason");
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailResult)) {
            return false;
        }
        FailResult other = (FailResult) obj;
        if (!w2.o_2.a(this.reason, other.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return ShellHints.appendAndBuild(new StringBuilder("Fail(reason="), this.reason, ")");
    }
}
