/*
 * Names five message states and gives kotlinx.serialization a serializer for them, which
 * SerializerFactory id 1 builds on the first request and the lazy field then keeps.
 */
package com.jalraren.domain.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import model.SerializerFactory;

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
    public static final Companion Companion = new Companion();
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(1));

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) serializer).getValue();
        }
    }
}
