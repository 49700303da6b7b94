/*
 * Models the reply to a pairing request: an access token, an expiry value, a list of scope strings
 * and an optional error text. These are read from and written to kotlinx.serialization formats
 * under the keys "token", "expires_at", "scopes" and "error". All four keys are optional, so
 * deserialize tracks which ones appeared in a bit mask, and the mask-taking constructor fills each
 * absent one with its default: "", 0, an empty list or null. serialize drops any property still
 * equal to that default unless the encoder asks for defaults. The list serializer lives in the
 * shared fieldSerializers array, which the nested serializer reads by index.
 */
package com.jalraren.net.model;

import core.HashCodes;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;


import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class DshPairResponse {

    public static final Companion Companion = new Companion();

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // There are four elements, each flagged optional (true). Their order fixes the indices
            // 0 to 3 used throughout this serializer.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.DshPairResponse", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("token", true);
            pluginGeneratedSerialDescriptor.addElement("expires_at", true);
            pluginGeneratedSerialDescriptor.addElement("scopes", true);
            pluginGeneratedSerialDescriptor.addElement("error", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final DshPairResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Only slot 2 of this array is filled, so it is used only for the scopes list.
            KSerializer[] serializers = DshPairResponse.fieldSerializers;
            long jDecodeLongElement = 0;
            String strDecodeStringElement = null;
            List listDecodeSerializableElement = null;
            String strDecodeStringElement2 = null;
            boolean reading = true;
            // seen bits: 1 for token, 2 for expires_at, 4 for scopes and 8 for error.
            int seen = 0;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    strDecodeStringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (iDecodeElementIndex == 1) {
                    jDecodeLongElement = compositeDecoderBeginStructure.decodeLongElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (iDecodeElementIndex == 2) {
                    // The list decoded so far for this element is passed back as the previous
                    // value; on the first occurrence that value is null.
                    listDecodeSerializableElement = (List) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 2, serializers[2], listDecodeSerializableElement);
                    seen |= 4;
                } else {
                    if (iDecodeElementIndex != 3) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // error is decoded as a nullable string, so an explicit null in the input
                    // still sets bit 8 and leaves the field null.
                    strDecodeStringElement2 = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, strDecodeStringElement2);
                    seen |= 8;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // Example: input with only "token" gives seen = 1. The object keeps the token and gets
            // expiresAt 0, an empty scopes list and a null error.
            return new DshPairResponse(seen, strDecodeStringElement, jDecodeLongElement, listDecodeSerializableElement, strDecodeStringElement2);
        }

        public final void serialize(Encoder encoder, DshPairResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            DshPairResponse.Companion companion = DshPairResponse.Companion;
            // Each element is written when the encoder requests defaults or when the value differs
            // from the constructor default. The four defaults checked here must stay in step with
            // those in the mask-taking constructor; otherwise a value could be skipped on write
            // and come back different on read.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.token, "")) {
                output.encodeStringElement(serialDescriptor, 0, value.token);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.expiresAt != 0) {
                output.encodeLongElement(serialDescriptor, 1, value.expiresAt);
            }
            // Intrinsics.areEqual delegates to List.equals, so any empty list counts as the
            // default and is skipped, not only EmptyList.INSTANCE.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(value.scopes, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 2, DshPairResponse.fieldSerializers[2], value.scopes);
            }
            // A null error is the default and is omitted; a non-null error goes through the
            // nullable string serializer.
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.error != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, value.error);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (DshPairResponse) o);
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = DshPairResponse.fieldSerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index order must match the descriptor: string for token, long for expires_at, the
            // shared list serializer for scopes, and a nullable string for error.
            return new KSerializer[]{stringSerializer, LongSerializer.INSTANCE, serializers[2], BuiltinSerializersKt.getNullable(stringSerializer)};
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

    public static final KSerializer[] fieldSerializers;
    public final long expiresAt;
    public final List scopes;
    public final String token;
    public final String error;

    public static final class Companion {

        public final KSerializer serializer() {
            return DshPairResponse.$serializer.INSTANCE;
        }
    }

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Only the list property needs a serializer built when the class loads. The null slots are
        // never read, because token, expires_at and error use typed encode and decode calls.
        fieldSerializers = new KSerializer[]{null, null, new ArrayListSerializer(stringSerializer), null};
    }

    /**
     * i is the seen-key mask from deserialize. Each cleared bit discards the matching argument and
     * stores the default instead, so the placeholder null or 0 that deserialize passes for an
     * absent key never reaches the object.
     */
    public DshPairResponse(int i, String token, long expiresAt, List scopes, String error) {
        this.token = (i & 1) == 0 ? "" : token;
        if ((i & 2) == 0) {
            this.expiresAt = 0L;
        } else {
            this.expiresAt = expiresAt;
        }
        if ((i & 4) == 0) {
            this.scopes = EmptyList.INSTANCE;
        } else {
            this.scopes = scopes;
        }
        if ((i & 8) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DshPairResponse)) {
            return false;
        }
        DshPairResponse dshPairResponse = (DshPairResponse) other;
        if (!Intrinsics.areEqual(this.token, dshPairResponse.token)) {
            return false;
        }
        long ownExpiresAt = this.expiresAt;
        long otherExpiresAt = dshPairResponse.expiresAt;
        // expiresAt is compared as a primitive long, so no boxing is involved. The remaining
        // checks cover scopes by list equality and error with null allowed on both sides.
        if (ownExpiresAt != otherExpiresAt) {
            return false;
        }
        return Intrinsics.areEqual(this.scopes, dshPairResponse.scopes) && Intrinsics.areEqual(this.error, dshPairResponse.error);
    }

    @Override
    public final int hashCode() {
        // Folds the fields through the HashCodes helper in the order token, expiresAt, scopes,
        // error, which are the same fields that equals compares. A null error contributes 0.
        int iHashCombine = HashCodes.ofLong(this.token.hashCode() * 31, 31, this.expiresAt);
        return (this.error == null ? 0 : this.error.hashCode()) + ((this.scopes.hashCode() + iHashCombine) * 31);
    }

    public final String toString() {
        // Example output: DshPairResponse(token=t, expiresAt=0, scopes=[], error=null).
        return "DshPairResponse(token=" + this.token + ", expiresAt=" + this.expiresAt + ", scopes=" + this.scopes + ", error=" + this.error + ")";
    }
}
