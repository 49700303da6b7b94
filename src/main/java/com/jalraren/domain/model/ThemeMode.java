/*
 * Lists the three theme choices and, through Companion.serializer(), hands out the
 * kotlinx.serialization serializer held in the lazy serializer field; the first call builds it and
 * later calls return that stored value.
 */
package com.jalraren.domain.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import model.SerializerFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ThemeMode {
    SYSTEM,
    DARK,
    LIGHT;
    public static final Companion Companion = new Companion();
    /**
     * Serializer built lazily by SerializerFactory id 6; racing builds keep one value.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(6));

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) serializer).getValue();
        }
    }
}
