/*
 * Immutable record of a tool call awaiting approval: the call id, the tool name, a summary, the
 * raw argument string, a ToolPermission and a sessionScoped flag. Equality covers all six fields.
 */
package app.changelog;

import app.agent.tool.ToolPermission;

import java.util.Objects;

public final class PendingApproval {
    public final String callId;
    public final String toolName;
    public final String summary;
    public final String arguments;
    public final ToolPermission safety;
    public final boolean sessionScoped;

    /**
     * Stores every argument as given, with no null or format checks; arguments stays one unparsed
     * string.
     */
    public PendingApproval(
            String callId,
            String toolName,
            String summary,
            String arguments,
            ToolPermission safety,
            boolean sessionScoped) {
        this.callId = callId;
        this.toolName = toolName;
        this.summary = summary;
        this.arguments = arguments;
        this.safety = safety;
        this.sessionScoped = sessionScoped;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PendingApproval)) {
            return false;
        }
        PendingApproval that = (PendingApproval) o;
        // Strings are compared through Objects.equals, which accepts nulls, while safety is
        // compared by reference with ==.
        return Objects.equals(callId, that.callId)
                && Objects.equals(toolName, that.toolName)
                && Objects.equals(summary, that.summary)
                && Objects.equals(arguments, that.arguments)
                && safety == that.safety
                && sessionScoped == that.sessionScoped;
    }

    @Override
    public int hashCode() {
        // Dereferences all five object fields, so callId, toolName, summary, arguments and safety
        // must be non-null before the object is hashed or put in a hash-based set or map.
        int result = callId.hashCode();
        result = 31 * result + toolName.hashCode();
        result = 31 * result + summary.hashCode();
        result = 31 * result + arguments.hashCode();
        result = 31 * result + safety.hashCode();
        result = 31 * result + Boolean.hashCode(sessionScoped);
        return result;
    }

    @Override
    public String toString() {
        return "PendingApproval(callId=" + callId + ", toolName=" + toolName + ", summary=" + summary + ", arguments=" + arguments + ", safety=" + safety + ", sessionScoped=" + sessionScoped + ")";
    }
}
