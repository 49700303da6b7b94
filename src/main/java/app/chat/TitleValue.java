/*
 * Chat event carrying a title; two events are equal when their titles are equal, including both
 * null.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class TitleValue implements ChatEvent {
    public final String title;

    public TitleValue(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TitleValue)) return false;
        TitleValue title = (TitleValue) o;

        if (!Intrinsics.areEqual(this.title, title.title)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences title, so hashing needs a non-null title.
        return title.hashCode();
    }

    @Override
    public final String toString() {
        // Printed as "Title(...)" rather than the class name.
        return new StringBuilder("Title(title=").append(this.title).append(")").toString();
    }

}
