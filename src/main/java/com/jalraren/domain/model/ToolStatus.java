/*
 * Enumerates seven tool statuses and exposes their kotlinx.serialization serializer through
 * Companion.serializer(), which reads it from the lazy serializer field.
 */
package com.jalraren.domain.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import model.SerializerFactory;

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
    public static final Companion Companion = new Companion();
    /**
     * Serializer built lazily by SerializerFactory id 7; only the first built value is published.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(7));

    public static final class Companion {
        /**
         * Forces the Lazy, which builds the serializer on the first call, and casts the stored
         * result to KSerializer; later calls get that same instance.
         */
        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) serializer).getValue();
        }
    }
}
