/*
 * Immutable record of one chat message made of a role, its text, a list of tool calls and a tool
 * call id, with equality, hashing and text output built from all four fields.
 */
package model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatTurn {
    public final String role;
    public final String content;
    public final List toolCalls;
    public final String toolCallId;

    /**
     * Mask value 4 replaces toolCalls with an empty list and value 8 replaces toolCallId with an
     * empty string, before the null checks; mask 12 applies both, and other bits change nothing.
     */
    public ChatTurn(String role, String content, List toolCalls, String toolCallId, int mask) {
        if ((mask & 4) != 0) {
            toolCalls = CollectionsKt.emptyList();
        }
        if ((mask & 8) != 0) {
            toolCallId = "";
        }
        // role is the one field not checked for null here.
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(toolCalls, "toolCalls");
        Intrinsics.checkNotNullParameter(toolCallId, "toolCallId");
        this.role = role;
        this.content = content;
        this.toolCalls = toolCalls;
        this.toolCallId = toolCallId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatTurn)) {
            return false;
        }
        ChatTurn that = (ChatTurn) other;
        if (!Intrinsics.areEqual(this.role, that.role)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, that.content)) {
            return false;
        }
        // Lists compare by List.equals, so an empty default list equals any other empty list.
        if (!Intrinsics.areEqual(this.toolCalls, that.toolCalls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toolCallId, that.toolCallId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((role·31 + content)·31 + toolCalls)·31 + toolCallId with
        // wrapping int overflow, so equal turns get equal hashes.
        int result = this.role.hashCode();
        int result2 = result * 31;
        int withContent = (result2 + this.content.hashCode()) * 31;
        int result4 = this.toolCalls.hashCode();
        return (withContent + result4) * 31 + this.toolCallId.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ChatTurn(role=").append(this.role).append(", content=").append(this.content).append(", toolCalls=")
                .append(this.toolCalls).append(", toolCallId=").append(this.toolCallId).append(")").toString();
    }
}
