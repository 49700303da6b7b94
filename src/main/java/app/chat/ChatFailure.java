/*
 * Wraps one ApiException as a ChatEvent value, with equals, hashCode and toString all derived from
 * that single error field, so two failures are equal exactly when their errors compare equal.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class ChatFailure implements ChatEvent {
    public final ApiException error;

    public ChatFailure(ApiException error) {
        this.error = error;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ChatFailure)) {
            return false;
        } else {
            ChatFailure other = (ChatFailure)object;
            return Intrinsics.areEqual(this.error, other.error);
        }
    }


    public int hashCode() {
        return this.error.hashCode();
    }

    public String toString() {
        return "Failure(error=" + this.error + ")";
    }
}
