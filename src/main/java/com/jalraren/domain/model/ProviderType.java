/*
 * Lists the two provider kinds and exposes their kotlinx.serialization serializer through
 * Companion.serializer(), which forces the lazily held serializer field and casts its value to
 * KSerializer.
 */
package com.jalraren.domain.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import model.SerializerFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ProviderType {
    OPENAI_COMPAT,
    DSH_SERVER;
    public static final Companion Companion = new Companion();
    /**
     * Built on first access by SerializerFactory id 3; racing builds keep one value.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(3));

    public static final class Companion {
        /**
         * After the first build, each call returns the same stored serializer instance.
         */
        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) serializer).getValue();
        }
    }
}
