/*
 * Chat event carrying one streamed fragment of a tool call: its index, an optional id and name,
 * and a piece of the argument text. Any of the three strings may be null. Equality and hashing
 * cover all four fields.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class ToolCallDelta implements ChatEvent {
    public final int index;
    public final String id;
    public final String name;
    public final String argsDelta;

    /**
     * The parameter order (id, name, index, argsDelta) differs from the field order; callers must
     * pass index third.
     */
    public ToolCallDelta(String id, String name, int index, String argsDelta) {
        this.index = index;
        this.id = id;
        this.name = name;
        this.argsDelta = argsDelta;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ToolCallDelta)) return false;
        ToolCallDelta toolCallDelta = (ToolCallDelta) o;

        int index = toolCallDelta.index;
        if (this.index != index) return false;
        if (!Intrinsics.areEqual(this.id, toolCallDelta.id)) return false;
        if (!Intrinsics.areEqual(this.name, toolCallDelta.name)) return false;
        if (!Intrinsics.areEqual(this.argsDelta, toolCallDelta.argsDelta)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Null strings contribute 0. For example, index 2 with every string null gives
        // ((2*31)*31)*31 = 59582.
        int h = Integer.hashCode(index) * 31;
        String str = this.id;
        int h1 = (h + ((str == null) ? 0 : str.hashCode())) * 31;
        String str2 = this.name;
        int h2 = (h1 + ((str2 == null) ? 0 : str2.hashCode())) * 31;
        String str3 = this.argsDelta;
        return h2 + ((str3 != null) ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ToolCallDelta(index=" + index + ", id=" + id + ", name=" + name +
                 ", argsDelta=" + argsDelta + ")";
    }

}
