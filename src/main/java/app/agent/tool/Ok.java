/*
 * Holds the JSON object parsed from a tool call's arguments, compared by value through the
 * object's own equality.
 */
package app.agent.tool;

/** Successfully parsed; [args] is the parsed JSON object */
public final class Ok {
    public final kotlinx.serialization.json.JsonObject args;
    /**
     * Unlike the other outcome types, args is not null-checked here.
     */
    public Ok(kotlinx.serialization.json.JsonObject args) { this.args = args; }
    @Override public String toString() { return "Ok(args=" + args + ")"; }
    @Override public int hashCode() { return args.hashCode(); }
    @Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof Ok)) return false; Ok other = (Ok) o; if (!kotlin.jvm.internal.Intrinsics.areEqual(args, other.args)) return false; return true; }
}
