/*
 * Carries a message to send: its content plus a model name, a stream flag and a permission level,
 * mapped to the keys "content", "model", "stream" and "permission" for kotlinx.serialization. Only
 * content is required; the other three default to "", true and "full". deserialize collects the
 * keys it sees into a bit mask and passes the mask, with the decoded values, to the single
 * constructor. That constructor throws when content is missing and fills defaults for the rest.
 * serialize always writes content and writes each other property only when it differs from its
 * default or the encoder asks for defaults.
 */
package com.jalraren.net.model;

import core.HashCodes;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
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
public final class DshSendRequest {
    public final String content;
    public final String model;
    public final boolean stream;
    public final String permission;

    public static final Companion Companion = new Companion();
    public static final class Companion {
        public final KSerializer serializer() {
            return DshSendRequest.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.DshSendRequest", INSTANCE, 4);
            // content is the only element not flagged optional, which is why the constructor
            // checks bit 1 alone.
            pluginGeneratedSerialDescriptor.addElement("content", false);
            pluginGeneratedSerialDescriptor.addElement("model", true);
            pluginGeneratedSerialDescriptor.addElement("stream", true);
            pluginGeneratedSerialDescriptor.addElement("permission", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final DshSendRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String strDecodeStringElement = null;
            String strDecodeStringElement2 = null;
            String strDecodeStringElement3 = null;
            // These locals hold null or false until their key arrives. The constructor ignores
            // them for any key whose bit stays clear, so the false here never replaces the true
            // default for stream.
            boolean zDecodeBooleanElement = false;
            // seen bits: 1 for content, 2 for model, 4 for stream and 8 for permission.
            int seen = 0;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    strDecodeStringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (iDecodeElementIndex == 1) {
                    strDecodeStringElement2 = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (iDecodeElementIndex == 2) {
                    zDecodeBooleanElement = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 2);
                    seen |= 4;
                } else {
                    if (iDecodeElementIndex != 3) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // strDecodeStringElement3 holds element 3, permission, because element 2 is
                    // the boolean.
                    strDecodeStringElement3 = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 3);
                    seen |= 8;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // The constructor takes (content, model, permission, mask, stream), so the arguments
            // follow that signature rather than element index. Example:
            // {"content":"hi","stream":false} gives seen = 5, which keeps content and stream=false
            // while model becomes "" and permission becomes "full".
            return new DshSendRequest(strDecodeStringElement, strDecodeStringElement2, strDecodeStringElement3, seen, zDecodeBooleanElement);
        }

        public final void serialize(Encoder encoder, DshSendRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // content has no default, so it is written on every call.
            output.encodeStringElement(serialDescriptor, 0, value.content);
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(value.model, "")) {
                output.encodeStringElement(serialDescriptor, 1, value.model);
            }
            // stream defaults to true, so it is written only when it is false or when defaults are
            // requested. A request holding every default therefore produces just the content key.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !value.stream) {
                output.encodeBooleanElement(serialDescriptor, 2, value.stream);
            }
            // permission is compared with "full", the same default the constructor fills in when
            // bit 8 is clear.
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(value.permission, "full")) {
                output.encodeStringElement(serialDescriptor, 3, value.permission);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (DshSendRequest) o);
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order matches the descriptor: string, string, boolean, string.
            return new KSerializer[]{stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, stringSerializer};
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
     * This is the only constructor, and deserialize uses it. Bit 1 of i marks content; if that bit
     * is absent, throwMissingFieldException runs before any field is assigned. Each optional field
     * takes its argument only when its bit is set and otherwise gets its default.
     */
    public DshSendRequest(String content, String model, String permission, int i, boolean stream) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, DshSendRequest.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.content = content;
        this.model = (i & 2) == 0 ? "" : model;
        this.stream = (i & 4) == 0 ? true : stream;
        this.permission = (i & 8) == 0 ? "full" : permission;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof DshSendRequest)) {
            return false;
        }
        DshSendRequest request = (DshSendRequest) that;
        if (!Intrinsics.areEqual(this.content, request.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, request.model)) {
            return false;
        }
        // stream is compared directly as a primitive boolean; the string fields go through
        // Intrinsics.areEqual, which allows null on both sides.
        if (this.stream != request.stream) {
            return false;
        }
        if (!Intrinsics.areEqual(this.permission, request.permission)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines content, model, stream and permission, the same four fields that equals
        // compares, through the HashCodes helpers, with permission's hash added last.
        return this.permission.hashCode() + ((HashCodes.ofBoolean(HashCodes.ofString(this.content.hashCode() * 31, 31, this.model), 31, this.stream)));
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("DshSendRequest(content=");
        sb.append(this.content);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", stream=");
        sb.append(this.stream);
        sb.append(", permission=");
        // Example output: DshSendRequest(content=hi, model=, stream=true, permission=full).
        return sb.append(this.permission).append(")").toString();
    }
}
