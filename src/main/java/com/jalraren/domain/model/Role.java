/*
 * Names three roles, each with a fixed string in value, and exposes a kotlinx.serialization
 * serializer through Companion.serializer(), which reads the lazily built serializer field and
 * casts it to KSerializer.
 */
package com.jalraren.domain.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import model.SerializerFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum Role {
    /**
     * Each role carries its lowercase string form in value.
     */
    SYSTEM("system"),
    USER("user"),
    ASSISTANT("assistant");
    public static final Companion Companion = new Companion();
    /**
     * Serializer built lazily by SerializerFactory id 5.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(5));
    /**
     * Set once by the constructor and never null for these three constants, unlike
     * ReasoningEffort.value.
     */
    public final String value;

    Role(String value) {
        this.value = value;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) serializer).getValue();
        }
    }
}
