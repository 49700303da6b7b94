package model;

import com.jalraren.domain.model.MessageStatus$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum MessageStatus {
    PENDING,
    STREAMING,
    DONE,
    STOPPED,
    ERROR;
    public static final MessageStatus$Companion Companion = new MessageStatus$Companion();
    /**
     * Built by SerializerFactory id 1 on first use. Under PUBLICATION, racing threads may each
     * build one, but all see the first value stored.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(1));
}
