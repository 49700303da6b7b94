/*
 * Holds one streamed delta of a chat reply and converts it to and from JSON through
 * kotlinx.serialization. $serializer.deserialize reads the keys in whatever order they arrive and
 * records each one it sees as a bit in a mask. It then hands the values and the mask to the mask
 * constructor. serialize walks the same five element indices and writes only non-null fields,
 * unless the format asks for defaults. The shared static descriptor fixes the JSON names and the
 * index order, and the mask bits and childSerializers must agree with it.
 */
package com.jalraren.net.model;


import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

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

import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * A `delta` object with role, content, reasoning text (under
 * `reasoning_content` or `reasoning`) and tool calls.
 */
@Serializable
public final class OaiDelta {
    public static final Companion Companion = new Companion();

    /**
     * Per-element serializers indexed like the descriptor. Only slot 4 holds a prebuilt list
     * serializer, for tool calls; the string slots stay null because StringSerializer is used
     * directly wherever strings are read or written.
     */
    public static final KSerializer[] childSerializers = {null, null, null, null, new ArrayListSerializer(OaiToolCall.$serializer.INSTANCE)};

    public final String role;

    public final String content;

    /**
     * Filled from the JSON key reasoning_content. The reasoning field below comes from a separate
     * key, and both may be set in one delta.
     */
    public final String reasoningContent;

    public final String reasoning;

    /**
     * Null when tool_calls was absent or sent as JSON null; otherwise it is the list decoded by
     * OaiToolCall's serializer.
     */
    public final List<OaiToolCall> toolCalls;

    // Each bit of mask marks a field that was present; absent fields stay null.
    public OaiDelta(int mask, String role, String content, String reasoningContent, String reasoning, List<OaiToolCall> toolCalls) {
        // Bit values follow the element index, bit = 1 << index: role 1, content 2,
        // reasoning_content 4, reasoning 8, tool_calls 16. Example: a delta carrying only content
        // and tool_calls arrives with mask 18, so role and both reasoning fields become null.
        if ((mask & 1) == 0) {
            this.role = null;
        } else {
            this.role = role;
        }
        if ((mask & 2) == 0) {
            this.content = null;
        } else {
            this.content = content;
        }
        if ((mask & 4) == 0) {
            this.reasoningContent = null;
        } else {
            this.reasoningContent = reasoningContent;
        }
        if ((mask & 8) == 0) {
            this.reasoning = null;
        } else {
            this.reasoning = reasoning;
        }
        if ((mask & 16) == 0) {
            this.toolCalls = null;
        } else {
            this.toolCalls = toolCalls;
        }
    }

    public static final class Companion {
        /**
         * Returns the one shared serializer, so every caller decodes against the same descriptor.
         */
        public final KSerializer<OaiDelta> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<OaiDelta> {
        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        public static final int $stable = 8;

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor is given
            // this serializer and looks up element types through its childSerializers.
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.OaiDelta", $serializer, 5);
            // The true flag marks each element optional, so an object with any subset of these
            // keys, even none, still decodes. These names are the wire keys, which is how
            // reasoningContent maps to reasoning_content and toolCalls to tool_calls.
            generatedDescriptor.addElement("role", true);
            generatedDescriptor.addElement("content", true);
            generatedDescriptor.addElement("reasoning_content", true);
            generatedDescriptor.addElement("reasoning", true);
            generatedDescriptor.addElement("tool_calls", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] fieldSerializers = OaiDelta.childSerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Every element is wrapped as nullable, which lets an explicit JSON null decode for
            // any key. The order must match the addElement calls above.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(fieldSerializers[4])};
        }

        @Override
        public final OaiDelta deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            KSerializer[] fieldSerializers = OaiDelta.childSerializers;
            // Loop flag kept as an int: nonzero keeps reading, and it is set to 0 when the decoder
            // reports the end of the object.
            int reading = 1;
            int mask = 0;
            String role = null;
            String reasoningContent = null;

            String reasoning = null;
            String content = null;
            List list = null;
            while (reading != 0) {
                // Returns the index of the next key in input order, not descriptor order, or -1
                // when the object ends.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = 0;

                } else if (index == 0) {
                    // The current value is passed back as the previous value, so a key seen twice
                    // is decoded again over it. The mask bit is set whether the value was a string
                    // or JSON null.
                    role = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, role);
                    mask |= 1;

                } else if (index == 1) {
                    content = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, content);
                    mask |= 2;

                } else if (index == 2) {
                    reasoningContent = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, reasoningContent);
                    mask |= 4;

                } else if (index == 3) {
                    reasoning = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, reasoning);
                    mask |= 8;

                } else {
                    // Any index outside 0 to 4 is rejected with UnknownFieldException rather than
                    // skipped.
                    if (index != 4) {
                        throw new UnknownFieldException(index);
                    }
                    list = (List) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, fieldSerializers[4], list);
                    mask |= 16;

                }
            }
            // The structure is closed after the loop so the decoder finishes the whole object
            // before the instance is built.
            compositeDecoder.endStructure(serialDescriptor);
            return new OaiDelta(mask, role, content, reasoningContent, reasoning, list);
        }

        public final void serialize(Encoder encoder, OaiDelta oaiDelta) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Companion companion = OaiDelta.Companion;
            // Each field is written when it is non-null or when the format asks for defaults to be
            // encoded. Otherwise null fields are left out, so a delta with every field null
            // encodes as an empty object.
            boolean shouldEncodeDefault = output.shouldEncodeElementDefault(serialDescriptor, 0);
            if (shouldEncodeDefault || oaiDelta.role != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, oaiDelta.role);
            }
            boolean shouldEncodeDefault2 = output.shouldEncodeElementDefault(serialDescriptor, 1);
            if (shouldEncodeDefault2 || oaiDelta.content != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, oaiDelta.content);
            }
            boolean shouldEncodeDefault3 = output.shouldEncodeElementDefault(serialDescriptor, 2);
            if (shouldEncodeDefault3 || oaiDelta.reasoningContent != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, oaiDelta.reasoningContent);
            }
            boolean shouldEncodeDefault4 = output.shouldEncodeElementDefault(serialDescriptor, 3);
            if (shouldEncodeDefault4 || oaiDelta.reasoning != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, oaiDelta.reasoning);
            }
            boolean shouldEncodeDefault5 = output.shouldEncodeElementDefault(serialDescriptor, 4);
            if (shouldEncodeDefault5 || oaiDelta.toolCalls != null) {
                // Uses the same list serializer as deserialize, so tool calls are written in the
                // shape they are read.
                output.encodeNullableSerializableElement(serialDescriptor, 4, OaiDelta.childSerializers[4], oaiDelta.toolCalls);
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

        if (!(other instanceof OaiDelta)) {
            return false;
        }
        OaiDelta oaiDelta = (OaiDelta) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so an absent
        // field matches an absent field.
        if (!Intrinsics.areEqual(this.role, oaiDelta.role)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, oaiDelta.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reasoningContent, oaiDelta.reasoningContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reasoning, oaiDelta.reasoning)) {
            return false;
        }
        return Intrinsics.areEqual(this.toolCalls, oaiDelta.toolCalls);
    }

    public int hashCode() {
        Object obj = this.role;
        int hashCode2 = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.content;
        int hashCode3 = obj2 == null ? 0 : obj2.hashCode();
        Object obj3 = this.reasoningContent;
        int hashCode4 = obj3 == null ? 0 : obj3.hashCode();
        Object obj4 = this.reasoning;
        int hashCode5 = obj4 == null ? 0 : obj4.hashCode();
        Object obj5 = this.toolCalls;
        // Folds the five field hashes left to right with multiplier 31, a null field adding 0, and
        // int overflow simply wraps. Example: all fields null gives 0; with only toolCalls set to
        // an empty list the result is 1, the hash of an empty List.
        return (((((((hashCode2 * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + (obj5 != null ? obj5.hashCode() : 0);
    }

    public String toString() {
        return "OaiDelta(role=" + this.role + ", content=" + this.content + ", reasoningContent=" + this.reasoningContent + ", reasoning=" + this.reasoning + ", toolCalls=" + this.toolCalls + ")";
    }
}
