/*
 * Failure outcome of a file open or share attempt, carrying a non-null reason for the user.
 * Equality, hash and text form depend only on reason, so two failures with the same message
 * compare equal.
 */
package app.ui.agent;

import kotlin.jvm.internal.Intrinsics;

public final class FailResult implements OpenResult {
    public final String reason;

    public FailResult(String reason) {
        // A null reason is rejected here, which lets hashCode call reason.hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(reason, "reason");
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
        if (!Intrinsics.areEqual(this.reason, other.reason)) {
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
        return new StringBuilder("Fail(reason=").append(this.reason).append(")").toString();
    }
}
