package app.serialization;

import java.util.List;

import A2.b_2;

/**
 * Receives a class together with the serializers for its type arguments.
 */
public abstract class SerializerCollector {
    public abstract void collect(b_2 kClass, List typeArgumentsSerializers);
}
