package model;

import com.jalraren.domain.model.ThemeMode$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ThemeMode {
    SYSTEM,
    DARK,
    LIGHT;
    public static final ThemeMode$Companion Companion = new ThemeMode$Companion();
    /**
     * Serializer built lazily by SerializerFactory id 6; racing builds keep one value.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(6));
}
