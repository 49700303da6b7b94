/*
 * Names four performance modes and exposes their kotlinx.serialization serializer through
 * Companion.serializer(), which reads a value built lazily on first use.
 */
package com.jalraren.domain.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import model.SerializerFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum PerfMode {
    AUTO,
    POWER_SAVE,
    BALANCED,
    PERFORMANCE;
    public static final Companion Companion = new Companion();
    /**
     * Id 2 picks the PerfMode branch of SerializerFactory.invoke; in PUBLICATION mode racing
     * threads may each run the factory, but all keep the first result.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(2));


    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) serializer).getValue();
        }
    }
}
