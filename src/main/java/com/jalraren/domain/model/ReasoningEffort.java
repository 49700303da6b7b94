/*
 * Names reasoning effort levels, each paired with a string value, and exposes a serializer built
 * lazily by SerializerFactory id 4.
 */
package com.jalraren.domain.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import model.SerializerFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ReasoningEffort {
    /**
     * DEFAULT is the only constant whose value is null, so code reading value must allow for it;
     * the other three carry lowercase words.
     */
    DEFAULT((String) null),
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high");
    public static final Companion Companion = new Companion();
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(4));
    public final String value;

    ReasoningEffort(String value) {
        this.value = value;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) serializer).getValue();
        }
    }
}
