/*
 * Holds the model entries of a model list response, found under the data key, and converts them to
 * and from JSON with kotlinx.serialization. deserialize decodes data through the list serializer
 * in serializers[0], and the mask constructor substitutes an empty list when the key is missing.
 * serialize omits data when the list is empty unless defaults are requested. Each element is
 * handled by OaiModelEntry's serializer.
 */
package com.jalraren.net.model;


import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.ArrayListSerializer;

/** A list of model entries under `data`. */
@Serializable
public final class OaiModelList {
    public static final Companion Companion = new Companion();

    public final List<OaiModelEntry> data;
    /**
     * Slot 0 is the list serializer for data. childSerializers, deserialize and serialize all
     * share it, so all three use the same element serializer.
     */
    public static final KSerializer[] serializers =     {new ArrayListSerializer(OaiModelEntry.$serializer.INSTANCE)};

    public static final class Companion {
        public final KSerializer<OaiModelList> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OaiModelList> {
        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.OaiModelList", $serializer, 1);
            // Marked optional, so a response without data decodes to an empty list rather than
            // failing.
            generatedDescriptor.addElement("data", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] fieldSerializers = OaiModelList.serializers;
            return new KSerializer[]{fieldSerializers[0]};
        }

        @Override
        public final OaiModelList deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            List list = null;
            int mask = 0;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    // Only index 0 is accepted; any other index raises UnknownFieldException.
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // Decoded as a non-nullable element, with the running list passed as the
                    // previous value.
                    list = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, OaiModelList.serializers[0], list);
                    mask |= 1;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new OaiModelList(mask, list);
        }

        public final void serialize(Encoder encoder, OaiModelList oaiModelList) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Companion companion = OaiModelList.Companion;
            boolean shouldEncodeDefault = output.shouldEncodeElementDefault(serialDescriptor, 0);
            List list = oaiModelList.data;
            // areEqual calls the list's equals, which compares contents, so any empty list, not
            // just EmptyList.INSTANCE, counts as the default. An empty list is therefore omitted
            // unless the format encodes defaults, while a list with even one entry is written.
            if (shouldEncodeDefault || !Intrinsics.areEqual(list, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 0, OaiModelList.serializers[0], list);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    // Bit 0 of mask marks whether data was present; otherwise it is the empty list.
    public OaiModelList(int mask, List list) {
        // A clear bit 0 means data was absent, so the shared empty list is used and data is not
        // null on this path.
        if ((mask & 1) == 0) {
            this.data = (List) EmptyList.INSTANCE;
        } else {
            this.data = list;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OaiModelList)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, ((OaiModelList) other).data);
    }

    public int hashCode() {
        // Hashes the list directly; by the List contract an empty list hashes to 1.
        return this.data.hashCode();
    }

    public String toString() {
        return "OaiModelList(data=" + this.data + ")";
    }
}
