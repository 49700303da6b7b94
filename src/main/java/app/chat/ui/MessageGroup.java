/*
 * Value type that pairs a non-null key with a list of messages, and is compared, hashed and
 * printed by both fields.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessageGroup {
    public final String key;
    public final List messages;

    public MessageGroup(String key, List messages) {
        // Only key is checked for null; messages is stored as given.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.messages = messages;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageGroup)) {
            return false;
        }
        MessageGroup other = (MessageGroup) o;
        String otherKey = other.key;
        if (!Intrinsics.areEqual(this.key, otherKey)) {
            return false;
        }
        // Lists compare element by element, so two groups with equal keys and equal message
        // contents are equal even when the lists are different objects.
        if (!Intrinsics.areEqual(messages, other.messages)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: key "a" hashes to 97, times 31 gives 3007, plus 1 for an empty list gives 3008.
        int result = key.hashCode() * 31;
        return messages.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "MessageGroup(key=" + key + ", messages=" + messages + ")";
    }
}
