package model;

import com.jalraren.domain.model.PerfMode$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum PowerMode {
    /**
     * AUTO is the mode SerializerFactory id 19 builds its default config for.
     */
    AUTO,
    POWER_SAVE,
    BALANCED,
    PERFORMANCE;
    public static final PerfMode$Companion Companion = new PerfMode$Companion();
    /**
     * Created lazily by SerializerFactory id 2, and only the first built value is published.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(2));

}
