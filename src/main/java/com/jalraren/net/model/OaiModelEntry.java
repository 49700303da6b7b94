/*
 * Holds the id of one model in a list response and converts it to and from JSON with
 * kotlinx.serialization. Unlike the other models here, id is a non-null string that falls back to
 * the empty string when the key is missing. serialize leaves the key out when id is empty unless
 * defaults are requested, so an absent id stays absent after a read and a write.
 */
package com.jalraren.net.model;


import kotlinx.serialization.encoding.CompositeEncoder;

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
import kotlinx.serialization.internal.StringSerializer;

/** A single entry in a model list. */
@Serializable
public final class OaiModelEntry {
    public static final Companion Companion = new Companion();

    public final String id;

    public static final class Companion {
        public final KSerializer<OaiModelEntry> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OaiModelEntry> {
        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.OaiModelEntry", $serializer, 1);
            // Marked optional, so an entry object without id still decodes; the constructor then
            // sets id to the empty string.
            generatedDescriptor.addElement("id", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // The element serializer is the plain, non-nullable StringSerializer, unlike the
            // nullable wrappers used by the other models here.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final OaiModelEntry deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int mask = 0;
            String id = null;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    // Only index 0 is known; any other index raises UnknownFieldException.
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // decodeStringElement yields a non-nullable string, so deserialize never
                    // passes a null id to the constructor.
                    id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new OaiModelEntry(mask, id);
        }

        public final void serialize(Encoder encoder, OaiModelEntry oaiModelEntry) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            boolean shouldEncodeDefault = output.shouldEncodeElementDefault(serialDescriptor, 0);
            String id = oaiModelEntry.id;
            // The empty string is the default, so an empty id is omitted unless the format encodes
            // defaults. Any other id, including one made only of spaces, is written.
            if (shouldEncodeDefault || !Intrinsics.areEqual(id, "")) {
                output.encodeStringElement(serialDescriptor, 0, id);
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

    // Bit 0 of mask marks whether the id was present; otherwise it is empty.
    public OaiModelEntry(int mask, String id) {

        // When bit 0 is clear the id becomes the empty string, the same value serialize treats as
        // the default.
        if ((mask & 1) == 0) {
            this.id = "";
        } else {
            this.id = id;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OaiModelEntry)) {
            return false;
        }
        OaiModelEntry oaiModelEntry = (OaiModelEntry) other;
        return Intrinsics.areEqual(this.id, oaiModelEntry.id);
    }

    public int hashCode() {
        // Calls hashCode on id directly, which relies on id being non-null; on the deserialize
        // path it is the empty string or the decoded string.
        return this.id.hashCode();
    }

    public String toString() {
        return "OaiModelEntry(id=" + this.id + ")";
    }
}
