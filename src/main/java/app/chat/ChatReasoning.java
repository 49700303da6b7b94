/*
 * Carries one reasoning delta string as a ChatEvent value; two instances are equal when their
 * delta strings are equal, and both hashCode and toString derive from that delta alone.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class ChatReasoning implements ChatEvent {
    public final String delta;

    public ChatReasoning(String delta) {
        this.delta = delta;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ChatReasoning)) {
            return false;
        } else {
            ChatReasoning other = (ChatReasoning)object;
            return Intrinsics.areEqual(this.delta, other.delta);
        }
    }


    public int hashCode() {
        return this.delta.hashCode();
    }

    public String toString() {
        return "Reasoning(delta=" + this.delta + ")";
    }
}
