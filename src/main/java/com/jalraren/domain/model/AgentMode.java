package com.jalraren.domain.model;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import model.SerializerFactory;

/**
 * Tool approval policy of the agent ("关闭 / 每步都问 / 只读自动 / 全自动" in the changelog).
 */
@Serializable
public enum AgentMode {
    /** No tools are offered to the model. */
    OFF("关闭", "只聊天，不调用任何工具"),
    /** Every tool call waits for the user's approval. */
    ASK_EVERY_STEP("每步都问", "每次调用工具前都请你确认"),
    /** Read-only tools run at once; the others ask first. */
    AUTO_READ_ONLY("只读自动", "只读工具自动执行，会改动内容的工具先请你确认"),
    /** Every tool runs without asking (cloud builds still ask). */
    AUTO_ALL("全自动", "所有工具自动执行，不再逐个确认");

    /**
     * Gives Java callers AgentMode.Companion.serializer().
     */
    public static final Companion Companion = new Companion();
    /**
     * Serializer built lazily by SerializerFactory id 0.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(0));
    /** All modes in display order. */
    public static final List<AgentMode> all = ArraysKt.asList(values());
    /**
     * The order of the constants sets ordinal and the order of all, so reordering changes the
     * display order.
     */
    public final String label;
    public final String description;

    AgentMode(String label, String description) {
        this.label = label;
        this.description = description;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // PUBLICATION lets concurrent first calls each build a serializer, but all of them get
            // the first value stored.
            return (KSerializer) ((Lazy) serializer).getValue();
        }
    }
}
