/*
 * Carries a tool call's function name and argument string and converts them to and from JSON with
 * kotlinx.serialization. deserialize reads the two optional keys in any order, records which were
 * present in a mask and builds the instance through the mask constructor. serialize writes each
 * non-null field, or every field when the format encodes defaults. The arguments are held as one
 * string and are not parsed here.
 */
package com.jalraren.net.model;


import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The function-call payload of a tool call: a name and its arguments, both
 * kept as plain strings.
 */
@Serializable
public final class OaiFunctionCall {
    public static final Companion Companion = new Companion();

    public final String name;

    public final String arguments;

    // Each bit of mask marks a field that was present; absent fields stay null.
    public OaiFunctionCall(int mask, String name, String arguments) {
        // Bits follow the element index: name 1, arguments 2. Example: a fragment carrying only
        // arguments arrives with mask 2, which leaves name null.
        if ((mask & 1) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((mask & 2) == 0) {
            this.arguments = null;
        } else {
            this.arguments = arguments;
        }
    }

    public static final class Companion {
        public final KSerializer<OaiFunctionCall> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OaiFunctionCall> {
        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Both elements are optional, so an object with only name, only arguments or neither
            // still decodes.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.OaiFunctionCall", $serializer, 2);
            generatedDescriptor.addElement("name", true);
            generatedDescriptor.addElement("arguments", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Both elements are nullable strings in descriptor order, so JSON null is accepted for
            // either key.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final OaiFunctionCall deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int mask = 0;
            String name = null;
            String arguments = null;
            while (reading) {
                // Gives the next key's index in input order, or -1 at the end of the object.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The current value goes in as the previous one, so a key seen twice is
                    // decoded again over it. The mask bit is set even for JSON null.
                    name = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, name);
                    mask |= 1;
                } else {
                    // Any index other than 0 or 1 raises UnknownFieldException.
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    arguments = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, arguments);
                    mask |= 2;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new OaiFunctionCall(mask, name, arguments);
        }

        public final void serialize(Encoder encoder, OaiFunctionCall oaiFunctionCall) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            boolean shouldEncodeDefault = output.shouldEncodeElementDefault(serialDescriptor, 0);
            // Null fields are skipped unless the format asks for defaults, so a call with only a
            // name encodes to just the name key.
            if (shouldEncodeDefault || oaiFunctionCall.name != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, oaiFunctionCall.name);
            }
            boolean shouldEncodeDefault2 = output.shouldEncodeElementDefault(serialDescriptor, 1);
            if (shouldEncodeDefault2 || oaiFunctionCall.arguments != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, oaiFunctionCall.arguments);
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

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OaiFunctionCall)) {
            return false;
        }
        OaiFunctionCall oaiFunctionCall = (OaiFunctionCall) other;
        // Null-safe comparison, so two null names count as equal.
        if (!Intrinsics.areEqual(this.name, oaiFunctionCall.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.arguments, oaiFunctionCall.arguments);
    }

    public int hashCode() {
        Object obj = this.name;
        int resultHashCode = 0;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.arguments;
        if (obj2 != null) {
            resultHashCode = obj2.hashCode();
        }
        // Folds the two hashes with 31, treating null as 0. Example: name "a" with null arguments
        // gives 97 * 31 = 3007; both null give 0.
        return (hashCode * 31) + resultHashCode;
    }

    public String toString() {
        return "OaiFunctionCall(name=" + this.name + ", arguments=" + this.arguments + ")";
    }
}
