/*
 * A SerializerCollector whose collect only rejects null arguments and records nothing.
 */
package app.serialization;

import java.util.List;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpSerializerCollector extends SerializerCollector {
    @Override
    public final void collect(KClass kClass, List typeArgumentsSerializers) {
        // Null kClass or list is rejected; valid arguments are ignored.
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        Intrinsics.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
    }
}
