/*
 * Describes a stored session by id, title, workspace and an updated-at number, for reading and
 * writing through kotlinx.serialization under the keys "id", "title", "workspace" and
 * "updated_at". Every key is optional. deserialize records which keys arrived in a bit mask, and
 * the mask-taking constructor, the only constructor, replaces each missing one with "" or 0.
 * serialize omits any property equal to that default unless the encoder asks for defaults, so a
 * value skipped on write decodes back to the same default. equals and hashCode both cover all four
 * properties.
 */
package com.jalraren.net.model;

import core.HashCodes;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class DshSessionRef {


    public static final Companion Companion = new Companion();

    public final String workspace;
    public final long updatedAt;

    public final String id;

    public final String title;

    public static final class Companion {

        public  Companion() {
        }
        public final KSerializer serializer() {
            return DshSessionRef.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The descriptor order sets the indices: 0 id, 1 title, 2 workspace, 3 updated_at. The
            // key updated_at maps to the updatedAt field.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.DshSessionRef", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("workspace", true);
            pluginGeneratedSerialDescriptor.addElement("updated_at", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final DshSessionRef deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Locals start at null or 0 and are kept only when their key's bit ends up set.
            long jDecodeLongElement = 0;
            String strDecodeStringElement = null;
            String strDecodeStringElement2 = null;
            String strDecodeStringElement3 = null;
            boolean reading = true;
            // i collects bits: 1 for id, 2 for title, 4 for workspace and 8 for updated_at.
            int i = 0;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    strDecodeStringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else if (iDecodeElementIndex == 1) {
                    strDecodeStringElement2 = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                } else if (iDecodeElementIndex == 2) {
                    strDecodeStringElement3 = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 2);
                    i |= 4;
                } else {
                    if (iDecodeElementIndex != 3) {
                        // Any index past 3 cannot be matched to a property and aborts decoding.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    jDecodeLongElement = compositeDecoderBeginStructure.decodeLongElement(serialDescriptor, 3);
                    i |= 8;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // Example: an empty object gives i = 0, producing empty id, title and workspace and
            // updatedAt 0. {"id":"s1","updated_at":42} gives i = 9, which keeps those two and
            // leaves title and workspace as "".
            return new DshSessionRef(i, strDecodeStringElement, strDecodeStringElement2, strDecodeStringElement3, jDecodeLongElement);
        }

        public final void serialize(Encoder encoder, DshSessionRef value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // String elements are skipped when equal to "", the default the constructor restores
            // on read.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.id, "")) {
                output.encodeStringElement(serialDescriptor, 0, value.id);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(value.title, "")) {
                output.encodeStringElement(serialDescriptor, 1, value.title);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(value.workspace, "")) {
                output.encodeStringElement(serialDescriptor, 2, value.workspace);
            }
            // updatedAt is skipped when 0, its constructor default.
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.updatedAt != 0) {
                output.encodeLongElement(serialDescriptor, 3, value.updatedAt);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (DshSessionRef) o);
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order matches the descriptor: three strings, then the long for updated_at.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * The mask bit decides each field. With the bit clear, the argument is ignored, so the null
     * placeholder strings from deserialize are never stored.
     */
    public DshSessionRef(int i, String id, String title, String workspace, long updatedAt) {
        this.id = (i & 1) == 0 ? "" : id;
        if ((i & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((i & 4) == 0) {
            this.workspace = "";
        } else {
            this.workspace = workspace;
        }
        if ((i & 8) == 0) {
            this.updatedAt = 0L;
        } else {
            this.updatedAt = updatedAt;
        }
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DshSessionRef)) {
            return false;
        }
        DshSessionRef dshSessionRef = (DshSessionRef) other;
        if (!Intrinsics.areEqual(this.id, dshSessionRef.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, dshSessionRef.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.workspace, dshSessionRef.workspace)) {
            return false;
        }
        // updatedAt is compared last, as a primitive long.
        return this.updatedAt == dshSessionRef.updatedAt;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the 64-bit updatedAt into an int by XOR-ing its upper and lower
        // halves; for example, 42 stays 42. That value is added to the HashCodes combination of
        // id, title and workspace.
        return Long.hashCode(this.updatedAt) + HashCodes.ofString(HashCodes.ofString(this.id.hashCode() * 31, 31, this.title), 31, this.workspace);
    }

    public final String toString() {
        // Example output: DshSessionRef(id=s1, title=, workspace=, updatedAt=42).
        StringBuilder sb = new StringBuilder("DshSessionRef(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", workspace=");
        sb.append(this.workspace);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(")");
        return sb.toString();
    }
}
