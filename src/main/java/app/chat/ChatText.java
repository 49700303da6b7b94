/*
 * Carries one text delta as a ChatEvent value; equality, hash and text form all come from that
 * delta.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class ChatText implements ChatEvent {
    public final String delta;

    public ChatText(String delta) {
        // A null delta fails here, at construction, so hashCode can call delta.hashCode directly
        // with no null check.
        Intrinsics.checkNotNullParameter(delta, "delta");
        this.delta = delta;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ChatText)) {
            return false;
        } else {
            ChatText other = (ChatText)object;
            return Intrinsics.areEqual(this.delta, other.delta);
        }
    }


    public int hashCode() {
        return this.delta.hashCode();
    }

    public String toString() {
        return "Text(delta=" + this.delta + ")";
    }
}
