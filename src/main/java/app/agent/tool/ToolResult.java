/*
 * Value type for a tool call's outcome: a success flag, the text handed back, and an artifact
 * string that is empty when there is none.
 */
package app.agent.tool;

/**
 * Outcome of a tool call: success flag, text content and an
 * optional artifact (empty when there is none).
 */
public final class ToolResult {
    public final boolean ok;
    public final String content;
    public final String artifact;

    public ToolResult(boolean ok, String content, String artifact) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        // Artifact may not be null; callers pass "" for no artifact, as the factory does.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(artifact, "artifact");
        this.ok = ok;
        this.content = content;
        this.artifact = artifact;
    }

    @Override
    public String toString() {
        return "ToolResult(ok=" + ok + ", content=" + this.content + ", artifact=" + this.artifact + ")";
    }

    @Override
    public int hashCode() {
        // Hash is (hash(ok)·31 + hash(content))·31 + hash(artifact), so all three fields feed it.
        return this.artifact.hashCode() + (Boolean.hashCode(this.ok) * 31 + this.content.hashCode()) * 31;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToolResult)) {
            return false;
        }
        ToolResult toolResult = (ToolResult) other;
        // Results are equal only if flag, content and artifact all match; a differing flag
        // short-circuits before the strings are compared.
        return this.ok != toolResult.ok ? false : kotlin.jvm.internal.Intrinsics.areEqual(this.content, toolResult.content) && kotlin.jvm.internal.Intrinsics.areEqual(this.artifact, toolResult.artifact);
    }

    public static final ToolResultFactory Companion = new ToolResultFactory();
}
