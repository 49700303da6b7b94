/*
 * Immutable name/data pair with value equality, where either field may be null in comparisons and
 * toString prints a null field as "null".
 */
package app.web;

import kotlin.jvm.internal.Intrinsics;

public final class Event {
    public final String data;
    public final String name;

    public Event(String name, String data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Event)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.name, (((Event)other)).name)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.data, (((Event)other)).data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // The hash is 31 times the name's hash plus the data's hash, with a null name counted as
        // 0; for example, a null name gives just data.hashCode().
        return this.data.hashCode() + (name == null ? 0 : name.hashCode()) * 0x1F;
    }

    @Override
    public final String toString() {
        return "Event(name=" + this.name + ", data=" + this.data + ")";
    }
}
