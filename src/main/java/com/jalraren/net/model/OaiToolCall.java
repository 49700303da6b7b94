/*
 * Models one tool-call entry with four optional fields: an int index, nullable id and type
 * strings, and a nullable OaiFunctionCall. kotlinx.serialization converts it to and from JSON.
 * $serializer holds a four-element descriptor whose element order (0 index, 1 id, 2 type, 3
 * function) is shared by childSerializers, deserialize, serialize and the constructor's mask bits.
 * deserialize sets bit 1 << i for each element i it reads, and the constructor keeps an argument
 * only when its bit is set, otherwise storing 0 or null. The nested function value is read and
 * written through OaiFunctionCall's own serializer.
 */
package com.jalraren.net.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class OaiToolCall {
    public static final Companion Companion = new Companion();

    /**
     * Position taken from the index key, or 0 when the key is absent, so a missing index and an
     * explicit 0 look the same after parsing.
     */
    public final int index;
    /**
     * id, type and function are null when their keys are absent or given as JSON null; the
     * nullable child serializers accept both.
     */
    public final String id;
    public final String type;
    public final OaiFunctionCall function;

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable;

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer obj = new $serializer();
            INSTANCE = obj;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.OaiToolCall", obj, 4);
            // Every element is optional, so an object with any subset of these four keys,
            // including none, decodes.
            generatedDescriptor.addElement("index", true);
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("function", true);
            descriptor = generatedDescriptor;
            $stable = 8;
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries must follow descriptor order. The two strings and the function call are
            // wrapped with getNullable so an explicit null decodes rather than failing.
            return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(OaiFunctionCall.$serializer.INSTANCE)};
        }

        @Override // kotlinx.serialization.KSerializer
        public final OaiToolCall deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            boolean decoding = true;
            // These starting values reach the constructor only for keys never read, where the
            // clear mask bit discards them anyway.
            int index = 0;
            String id = null;
            String type = null;
            OaiFunctionCall oaiFunctionCall = null;
            int mask = 0;
            while (decoding) {
                int elementIndex = input.decodeElementIndex(descriptor2);
                if (elementIndex == -1) {
                    decoding = false;
                } else if (elementIndex == 0) {
                    index = input.decodeIntElement(descriptor2, 0);
                    mask |= 1;
                } else if (elementIndex == 1) {
                    // A repeated id key replaces the earlier value and sets the same bit again.
                    id = (String) input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, id);
                    mask |= 2;
                } else if (elementIndex == 2) {
                    type = (String) input.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, type);
                    mask |= 4;
                } else if (elementIndex != 3) {
                    // Indices outside 0..3 have no field and abort decoding with
                    // UnknownFieldException.
                    throw new UnknownFieldException(elementIndex);
                } else {
                    oaiFunctionCall = (OaiFunctionCall) input.decodeNullableSerializableElement(descriptor2, 3, OaiFunctionCall.$serializer.INSTANCE, oaiFunctionCall);
                    mask |= 8;
                }
            }
            input.endStructure(descriptor2);
            // Example: {"index": 1, "function": {...}} sets bits 1 and 8 for a mask of 9, so id
            // and type stay null and function is kept.
            return new OaiToolCall(mask, index, id, type, oaiFunctionCall);
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, OaiToolCall oaiToolCall) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(oaiToolCall, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // Each field is skipped when it holds its default (0 or null), unless
            // shouldEncodeElementDefault is true. Skipping is lossless because the constructor restores
            // the same defaults for unset bits.
            if (output.shouldEncodeElementDefault(descriptor2, 0) || oaiToolCall.index != 0) {
                output.encodeIntElement(descriptor2, 0, oaiToolCall.index);
            }
            if (output.shouldEncodeElementDefault(descriptor2, 1) || oaiToolCall.id != null) {
                output.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, oaiToolCall.id);
            }
            if (output.shouldEncodeElementDefault(descriptor2, 2) || oaiToolCall.type != null) {
                output.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, oaiToolCall.type);
            }
            if (output.shouldEncodeElementDefault(descriptor2, 3) || oaiToolCall.function != null) {
                output.encodeNullableSerializableElement(descriptor2, 3, OaiFunctionCall.$serializer.INSTANCE, oaiToolCall.function);
            }
            output.endStructure(descriptor2);
        }

        @Override // kotlinx.serialization.KSerializer
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge to the typed serialize; a value of another type fails the cast.
            serialize(encoder, (OaiToolCall) value);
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
     * Bits 1, 2, 4 and 8 of mask decide whether index, id, type and function are kept. With mask 0
     * every argument is dropped and the result holds only defaults, so direct callers must pass
     * the bits for the fields they set, for example 15 to keep all four.
     */
    public OaiToolCall(int mask, int index, String id, String type, OaiFunctionCall function) {
        if ((mask & 1) == 0) {
            this.index = 0;
        } else {
            this.index = index;
        }
        if ((mask & 2) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((mask & 4) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((mask & 8) == 0) {
            this.function = null;
        } else {
            this.function = function;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OaiToolCall)) {
            return false;
        }
        OaiToolCall oaiToolCall = (OaiToolCall) obj;
        // Compares all four fields. Intrinsics.areEqual treats two nulls as equal, and function
        // equality depends on OaiFunctionCall's own equals.
        return this.index == oaiToolCall.index && Intrinsics.areEqual(this.id, oaiToolCall.id) && Intrinsics.areEqual(this.type, oaiToolCall.type) && Intrinsics.areEqual(this.function, oaiToolCall.function);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in equals order with multiplier 31, counting nulls as 0. Index 2
        // with every other field null gives ((2*31 + 0)*31 + 0)*31 + 0 = 59582.
        int result = Integer.hashCode(this.index) * 31;
        String id = this.id;
        int functionHash = 0;
        int withId = (result + (id == null ? 0 : id.hashCode())) * 31;
        String type = this.type;
        int withType = (withId + (type == null ? 0 : type.hashCode())) * 31;
        OaiFunctionCall oaiFunctionCall = this.function;
        if (oaiFunctionCall != null) {
            functionHash = oaiFunctionCall.hashCode();
        }
        return withType + functionHash;
    }

    @Override
    public final String toString() {
        // The nested function prints through its own toString, and null fields print as "null".
        return "OaiToolCall(index=" + this.index + ", id=" + this.id + ", type=" + this.type + ", function=" + this.function + ')';
    }
}
