/*
 * Holds one shared NoOpSerializerCollector for callers that need a collector that does nothing.
 */
package app.serialization;

public abstract class SerializerCollectors {

    public static final NoOpSerializerCollector noOpCollector = new NoOpSerializerCollector();
}
