/*
 * Callback type that receives a class together with the serializers for its type arguments.
 */
package app.serialization;

import java.util.List;

import kotlin.reflect.KClass;

public abstract class SerializerCollector {
    public abstract void collect(KClass kClass, List typeArgumentsSerializers);
}
