/*
 * Maps a JSON object with one optional integer key, cached_tokens, to an immutable value and back
 * through kotlinx.serialization. The nested $serializer singleton, reached through
 * Companion.serializer(), builds a one-element descriptor once in its static block. deserialize
 * walks the decoder's element indices, records in a bit mask whether the key was seen, and passes
 * the value and mask to the constructor. A clear bit makes the constructor store 0, the same value
 * serialize omits, so both sides agree on the default. equals, hashCode and toString depend on
 * cachedTokens alone.
 */
package com.jalraren.net.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class OaiPromptDetails {
    public static final Companion Companion = new Companion();

    /**
     * Holds the cached_tokens value, or 0 when the key is absent, because the constructor
     * substitutes 0 for a clear mask bit.
     */
    public final int cachedTokens;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;

        private static final SerialDescriptor descriptor;

        static {
            $serializer obj = new $serializer();
            INSTANCE = obj;
            // The last argument is the element count. It must equal the number of addElement calls
            // and the length of childSerializers, since all of them share element index 0.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.OaiPromptDetails", obj, 1);
            // Marking the element optional lets input without cached_tokens decode instead of
            // failing as a missing field.
            generatedDescriptor.addElement("cached_tokens", true);
            descriptor = generatedDescriptor;
            $stable = 8;
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.KSerializer
        public final OaiPromptDetails deserialize(Decoder decoder) {
            int mask = 0;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            boolean decoding = true;
            int cachedTokens = 0;
            while (decoding) {
                // Returns the index of the next key present, in the order the input gives them, or
                // -1 (CompositeDecoder.DECODE_DONE) once the object ends.
                int elementIndex = input.decodeElementIndex(descriptor2);
                if (elementIndex == -1) {
                    decoding = false;
                } else if (elementIndex != 0) {
                    // Any index other than 0 has no field here, so decoding stops with an
                    // exception.
                    throw new UnknownFieldException(elementIndex);
                } else {
                    cachedTokens = input.decodeIntElement(descriptor2, 0);
                    // A repeated key overwrites cachedTokens, and the mask stays 1 either way.
                    mask = 1;
                }
            }
            input.endStructure(descriptor2);
            // Example: {"cached_tokens": 42} gives mask 1 and value 42, while {} gives mask 0 and
            // the constructor stores 0.
            return new OaiPromptDetails(mask, cachedTokens);
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, OaiPromptDetails oaiPromptDetails) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(oaiPromptDetails, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // A zero count is left out unless shouldEncodeElementDefault is true. This is lossless only
            // because the constructor also uses 0 when the key is absent. Changing one default
            // without the other changes values on a round trip.
            if (output.shouldEncodeElementDefault(descriptor2, 0) || oaiPromptDetails.cachedTokens != 0) {
                output.encodeIntElement(descriptor2, 0, oaiPromptDetails.cachedTokens);
            }
            output.endStructure(descriptor2);
        }

        @Override // kotlinx.serialization.KSerializer
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge to the typed serialize. A value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (OaiPromptDetails) value);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Bit 0 of mask says whether cachedTokens was supplied. With the bit clear the argument is
     * ignored, so new OaiPromptDetails(0, 42) holds 0.
     */
    public OaiPromptDetails(int mask, int cachedTokens) {
        if ((mask & 1) == 0) {
            this.cachedTokens = 0;
        } else {
            this.cachedTokens = cachedTokens;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OaiPromptDetails)) {
            return false;
        }
        return this.cachedTokens == ((OaiPromptDetails) obj).cachedTokens;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.cachedTokens);
    }

    @Override
    public final String toString() {
        return "OaiPromptDetails(cachedTokens=" + this.cachedTokens + ')';
    }
}
