/*
 * Carries a finish reason string as a ChatEvent value; equals compares the two reasons with a
 * null-tolerant check, while hashCode and toString are built from that same reason field.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class ChatFinish implements ChatEvent {
    public final String reason;

    public ChatFinish(String reason) {
        this.reason = reason;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ChatFinish)) {
            return false;
        } else {
            ChatFinish other = (ChatFinish)object;
            return Intrinsics.areEqual(this.reason, other.reason);
        }
    }


    public int hashCode() {
        return this.reason.hashCode();
    }

    public String toString() {
        return "Finish(reason=" + this.reason + ")";
    }
}
