package app.serialization;

import java.util.List;

import A2.b_2;

import w2.Intrinsics;

/**
 * Collector that checks its arguments for null and records nothing.
 */
public final class NoOpSerializerCollector extends SerializerCollector {
    @Override
    public final void collect(b_2 kClass, List typeArgumentsSerializers) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        Intrinsics.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
    }
}
