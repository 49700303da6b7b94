package model;

import com.jalraren.domain.model.ToolStatus$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ToolStatus {
    PENDING,
    AWAITING_APPROVAL,
    RUNNING,
    SUCCESS,
    FAILED,
    DENIED,
    SKIPPED;
    public static final ToolStatus$Companion Companion = new ToolStatus$Companion();
    /**
     * Serializer built lazily by SerializerFactory id 7; only the first built value is published.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(7));
}
