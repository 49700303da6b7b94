/*
 * Holds the two strings sent to pair a device, a code and a device name, and converts them to and
 * from kotlinx.serialization formats under the keys "code" and "device_name". The nested
 * serializer owns one descriptor that marks both keys as required. deserialize reads the keys in
 * any order, records each one in a bit mask, and passes the mask to the mask-taking constructor,
 * which rejects the object unless both bits are set. serialize always writes both keys in
 * descriptor order, and Companion.serializer() returns the single shared serializer instance.
 */
package com.jalraren.net.model;

import kotlinx.serialization.encoding.CompositeDecoder;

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
public final class DshPairRequest {

    public static final Companion Companion = new Companion();

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The element count of 2 must match the addElement calls below. Each call's position
            // (0 for "code", 1 for "device_name") is the index used by decodeElementIndex,
            // decodeStringElement and encodeStringElement, and the false flag marks the key as
            // required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.DshPairRequest", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            pluginGeneratedSerialDescriptor.addElement("device_name", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final DshPairRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String strDecodeStringElement = null;
            String strDecodeStringElement2 = null;
            // seen gets one bit per decoded key: 1 for "code" and 2 for "device_name". A repeated
            // key overwrites its string and sets the same bit again.
            int seen = 0;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                // -1 is the decoder's signal that no keys remain, so the loop stops here.
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    strDecodeStringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    // An index other than 0 or 1 has no matching property and aborts decoding with
                    // UnknownFieldException.
                    if (iDecodeElementIndex != 1) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    strDecodeStringElement2 = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // Example: input with both keys gives seen = 3 and the object is built. Input with
            // only "code" gives seen = 1, and the constructor fails through
            // throwMissingFieldException.
            return new DshPairRequest(seen, strDecodeStringElement, strDecodeStringElement2);
        }

        public final void serialize(Encoder encoder, DshPairRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // No default-value check is made here, so both elements are written on every call, in
            // index order.
            output.encodeStringElement(serialDescriptor, 0, value.code);
            output.encodeStringElement(serialDescriptor, 1, value.deviceName);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the untyped interface method to the typed one; an argument of any other type
            // fails the cast with ClassCastException.
            serialize(encoder, (DshPairRequest) o);
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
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

    public final String code;
    public final String deviceName;

    public static final class Companion {

        public final KSerializer serializer() {
            return DshPairRequest.$serializer.INSTANCE;
        }
    }

    /**
     * Used by deserialize, where i is the seen-key mask. 3 (binary 11) requires both bits, so an
     * object missing either key is rejected before any field is assigned.
     */
    public DshPairRequest(int i, String code, String deviceName) {
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, DshPairRequest.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
        this.deviceName = deviceName;
    }

    /**
     * Direct constructor for callers that build a request themselves; code is checked for null
     * before it is assigned.
     */
    public DshPairRequest(String code, String deviceName) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.deviceName = deviceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DshPairRequest)) {
            return false;
        }
        DshPairRequest dshPairRequest = (DshPairRequest) other;
        if (!Intrinsics.areEqual(this.code, dshPairRequest.code)) {
            return false;
        }
        return Intrinsics.areEqual(this.deviceName, dshPairRequest.deviceName);
    }

    @Override
    public final int hashCode() {
        // Computes code.hashCode() * 31 + deviceName.hashCode(), which covers the same two fields
        // that equals compares, so equal objects hash alike.
        return this.deviceName.hashCode() + (this.code.hashCode() * 31);
    }

    public final String toString() {
        // Example output: DshPairRequest(code=abc, deviceName=phone).
        StringBuilder sb = new StringBuilder("DshPairRequest(code=");
        sb.append(this.code);
        sb.append(", deviceName=");
        return sb.append(this.deviceName).append(")").toString();
    }
}
