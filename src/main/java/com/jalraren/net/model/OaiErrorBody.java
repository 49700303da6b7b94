/*
 * Carries the message, type and code of an error response body and converts it to and from JSON
 * with kotlinx.serialization. $serializer.deserialize reads the three optional string keys in any
 * order into a presence mask and passes that mask to the constructor. serialize writes each field
 * back only when it is non-null or the format wants defaults. equals and hashCode compare all
 * three fields null-safely.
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

@Serializable
public final class OaiErrorBody {
    public static final Companion Companion = new Companion();

    public final String message;
    public final String type;
    public final String code;

    // Each bit of mask marks a field that was present; absent fields stay null.
    public OaiErrorBody(String message, String type, int mask, String code) {
        // Unlike the other models here, the mask is the third parameter, between type and code,
        // and deserialize passes it there. Bits: message 1, type 2, code 4. Example: a body with
        // only message and code arrives with mask 5, leaving type null.
        if ((mask & 1) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((mask & 2) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((mask & 4) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }
    }

    public static final class Companion {
        public final KSerializer<OaiErrorBody> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OaiErrorBody> {
        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Three elements, each marked optional by true, so an error object missing any of
            // message, type or code still decodes, with nulls in those fields.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.OaiErrorBody", $serializer, 3);
            generatedDescriptor.addElement("message", true);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("code", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // All three elements are nullable strings, so a JSON null for any key is accepted. The
            // order matches the addElement calls.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final OaiErrorBody deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String message = null;
            int mask = 0;
            String type = null;
            String code = null;
            while (reading) {
                // Keys come back in input order; -1 marks the end of the object and stops the
                // loop.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Passes the current value as the previous one, so a repeated key is decoded
                    // again in its place. The mask bit is set even when the value is JSON null.
                    message = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, message);
                    mask |= 1;
                } else if (index == 1) {
                    type = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, type);
                    mask |= 2;
                } else {
                    // Indices other than 0, 1 and 2 fail with UnknownFieldException.
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    code = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, code);
                    mask |= 4;
                }
            }
            // The structure is closed before the constructor runs, so the decoder finishes the
            // whole object first.
            compositeDecoder.endStructure(serialDescriptor);
            return new OaiErrorBody(message, type, mask, code);
        }

        public final void serialize(Encoder encoder, OaiErrorBody oaiErrorBody) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // A field is omitted when null unless the format asks for defaults, so an error body
            // with only message set encodes just that key.
            boolean shouldEncodeDefault = output.shouldEncodeElementDefault(serialDescriptor, 0);
            if (shouldEncodeDefault || oaiErrorBody.message != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, oaiErrorBody.message);
            }
            boolean shouldEncodeDefault2 = output.shouldEncodeElementDefault(serialDescriptor, 1);
            if (shouldEncodeDefault2 || oaiErrorBody.type != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, oaiErrorBody.type);
            }
            boolean shouldEncodeDefault3 = output.shouldEncodeElementDefault(serialDescriptor, 2);
            if (shouldEncodeDefault3 || oaiErrorBody.code != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, oaiErrorBody.code);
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

        if (!(other instanceof OaiErrorBody)) {
            return false;
        }
        OaiErrorBody oaiErrorBody = (OaiErrorBody) other;
        // Intrinsics.areEqual is null-safe: null equals null; otherwise equals is called on this
        // instance's value.
        if (!Intrinsics.areEqual(this.message, oaiErrorBody.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, oaiErrorBody.type)) {
            return false;
        }
        return Intrinsics.areEqual(this.code, oaiErrorBody.code);
    }

    public int hashCode() {
        Object obj = this.message;
        int resultHashCode = 0;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.type;
        int hashCode2 = obj2 == null ? 0 : obj2.hashCode();
        Object obj3 = this.code;
        if (obj3 != null) {
            resultHashCode = obj3.hashCode();
        }
        // A polynomial fold with 31 in which a null field counts as 0. Example: message "a" with
        // type and code null gives 97 * 31 * 31 = 93217.
        return (((hashCode * 31) + hashCode2) * 31) + resultHashCode;
    }

    public String toString() {
        return "OaiErrorBody(message=" + this.message + ", type=" + this.type + ", code=" + this.code + ")";
    }
}
