/*
 * Builds ToolResult values, filling in the empty artifact for plain successes and for every
 * failure.
 */
package app.agent.tool;

/**
 * Factory methods for {@link ToolResult}.
 */
public final class ToolResultFactory {
    /**
     * The companion argument is ignored; the call matches success(content).
     */
    public static ToolResult success(ToolResultFactory companion, String content) {
        return successWithArtifact(content, "");
    }
    /** A success with no artifact. */
    public static ToolResult success(String content) {
        return successWithArtifact(content, "");
    }
    public static ToolResult failure(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        // Failures never carry an artifact.
        return new ToolResult(false, text, "");
    }
    public static ToolResult successWithArtifact(String text, String artifact) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(artifact, "artifact");
        return new ToolResult(true, text, artifact);
    }
}
