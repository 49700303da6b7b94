/*
 * Chat event carrying token usage; equality and hashing delegate to TokenUsage.
 */
package app.chat;

import com.jalraren.domain.model.TokenUsage;

import kotlin.jvm.internal.Intrinsics;

public final class UsageValue implements ChatEvent {
    public final TokenUsage usage;

    public UsageValue(TokenUsage usage) {
        this.usage = usage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UsageValue)) return false;
        UsageValue usage = (UsageValue) o;

        if (!Intrinsics.areEqual(this.usage, usage.usage)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences usage, so hashing needs a non-null value.
        return this.usage.hashCode();
    }

    @Override
    public final String toString() {
        // Printed as "Usage(...)" rather than the class name.
        return "Usage(usage=" + this.usage + ")";
    }

}
