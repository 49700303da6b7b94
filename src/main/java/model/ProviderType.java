package model;

import com.jalraren.domain.model.ProviderType$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ProviderType {
    OPENAI_COMPAT,
    DSH_SERVER;
    public static final ProviderType$Companion Companion = new ProviderType$Companion();
    /**
     * Built on first access by SerializerFactory id 3; racing builds keep one value.
     */
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(3));
}
