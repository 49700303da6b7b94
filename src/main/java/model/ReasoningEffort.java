package model;

import com.jalraren.domain.model.ReasoningEffort$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ReasoningEffort {
    /**
     * DEFAULT has a null value, so readers of value must handle null.
     */
    DEFAULT((String) null),
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high");
    public static final ReasoningEffort$Companion Companion = new ReasoningEffort$Companion();
    /**
     * Serializer built lazily by SerializerFactory id 4.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(4));
    public final String value;

    ReasoningEffort(String value) {
        this.value = value;
    }
}
