/*
 * Holds a text and an error flag, with value equality over both fields.
 */
package mcp.client;

import kotlin.jvm.internal.Intrinsics;

public final class ToolCallResult {
    public final String text;
    public final boolean isError;

    public ToolCallResult(String text, boolean isError) {
        this.text = text;
        this.isError = isError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolCallResult)) {
            return false;
        }
        ToolCallResult toolCallResult = (ToolCallResult) obj;
        if (!Intrinsics.areEqual(this.text, toolCallResult.text)) {
            return false;
        }
        return this.isError == toolCallResult.isError;
    }

    @Override
    public final int hashCode() {
        // Combines as text hash * 31 + Boolean hash, where the Boolean hash is 1231 for true and
        // 1237 for false.
        return Boolean.hashCode(this.isError) + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "McpCallResult(text=" + this.text + ", isError=" + this.isError + ")";
    }
}
