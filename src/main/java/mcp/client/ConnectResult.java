/*
 * Carries a non-null message as one ConnectOutcome. The constructor rejects a null message,
 * equality and hashing use only the message, and toString prints it as Failed(message=...).
 */
package mcp.client;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectResult implements ConnectOutcome {
    public final String message;

    public ConnectResult(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((ConnectResult) obj).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Failed(message=").append(this.message).append(")").toString();
    }
}
