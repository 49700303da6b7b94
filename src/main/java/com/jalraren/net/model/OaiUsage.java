/*
 * Holds the token counts from a usage object in a JSON response and turns them into the domain
 * TokenUsage. The $serializer singleton reads and writes four integer counts and an optional
 * nested OaiPromptDetails. It uses element indices 0 to 4, which match the mask bits 1, 2, 4, 8
 * and 16 that the constructor checks. A key missing from the input leaves its bit clear, so that
 * field falls back to 0 or null instead of failing. toTokenUsage does the conversion to the domain
 * type, merging the two places a cached-token count can appear into one number.
 */
package com.jalraren.net.model;

import core.HashCodes;
import com.jalraren.domain.model.TokenUsage;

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

@Serializable
public final class OaiUsage {
    public static final Companion Companion = new Companion();

    /**
     * Counts read from prompt_tokens, completion_tokens and total_tokens; each is 0 when its key
     * is missing.
     */
    public final int promptTokens;
    public final int completionTokens;
    public final int totalTokens;
    /**
     * Read from prompt_cache_hit_tokens, a second place besides promptDetails where a cached count
     * may arrive.
     */
    public final int cacheHit;
    /**
     * Null unless prompt_tokens_details was present as a non-null object.
     */
    public final OaiPromptDetails promptDetails;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;

        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer obj = new $serializer();
            INSTANCE = obj;
            // Five elements. Indices 0-4 here fix both the mask bit each key sets and the position
            // of its serializer in childSerializers.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.jalraren.net.model.OaiUsage", obj, 5);
            generatedDescriptor.addElement("prompt_tokens", true);
            generatedDescriptor.addElement("completion_tokens", true);
            generatedDescriptor.addElement("total_tokens", true);
            generatedDescriptor.addElement("prompt_cache_hit_tokens", true);
            generatedDescriptor.addElement("prompt_tokens_details", true);
            descriptor = generatedDescriptor;
            $stable = 8;
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // One IntSerializer instance covers the four counts. Only the nested details object is
            // wrapped with getNullable, which lets it be JSON null.
            return new KSerializer[]{intSerializer, intSerializer, intSerializer, intSerializer, BuiltinSerializersKt.getNullable(OaiPromptDetails.$serializer.INSTANCE)};
        }

        @Override // kotlinx.serialization.KSerializer
        public final OaiUsage deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            boolean decoding = true;
            // Unread locals reach the constructor only with their mask bit clear, where they are
            // replaced, so their starting values do not affect the result.
            OaiPromptDetails oaiPromptDetails = null;
            int promptTokens = 0;
            int completionTokens = 0;
            int totalTokens = 0;
            int cacheHit = 0;
            int mask = 0;
            while (decoding) {
                int elementIndex = input.decodeElementIndex(descriptor2);
                if (elementIndex == -1) {
                    decoding = false;
                } else if (elementIndex == 0) {
                    promptTokens = input.decodeIntElement(descriptor2, 0);
                    mask |= 1;
                } else if (elementIndex == 1) {
                    completionTokens = input.decodeIntElement(descriptor2, 1);
                    mask |= 2;
                } else if (elementIndex == 2) {
                    totalTokens = input.decodeIntElement(descriptor2, 2);
                    mask |= 4;
                } else if (elementIndex == 3) {
                    cacheHit = input.decodeIntElement(descriptor2, 3);
                    mask |= 8;
                } else if (elementIndex != 4) {
                    // Indices outside 0..4 abort with UnknownFieldException.
                    throw new UnknownFieldException(elementIndex);
                } else {
                    // The nested object is decoded by OaiPromptDetails' serializer, so its own
                    // defaults apply: a details object without cached_tokens yields cachedTokens
                    // 0.
                    oaiPromptDetails = (OaiPromptDetails) input.decodeNullableSerializableElement(descriptor2, 4, OaiPromptDetails.$serializer.INSTANCE, oaiPromptDetails);
                    mask |= 16;
                }
            }
            input.endStructure(descriptor2);
            // Example: {"prompt_tokens": 10, "completion_tokens": 5} sets bits 1 and 2 for a mask
            // of 3, so totalTokens and cacheHit become 0 and promptDetails stays null.
            return new OaiUsage(mask, promptTokens, completionTokens, totalTokens, cacheHit, oaiPromptDetails);
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, OaiUsage oaiUsage) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(oaiUsage, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // Zero counts and a null promptDetails are omitted unless shouldEncodeElementDefault is
            // true. The constructor's defaults restore the same values on the next read, so a
            // round trip keeps them.
            if (output.shouldEncodeElementDefault(descriptor2, 0) || oaiUsage.promptTokens != 0) {
                output.encodeIntElement(descriptor2, 0, oaiUsage.promptTokens);
            }
            if (output.shouldEncodeElementDefault(descriptor2, 1) || oaiUsage.completionTokens != 0) {
                output.encodeIntElement(descriptor2, 1, oaiUsage.completionTokens);
            }
            if (output.shouldEncodeElementDefault(descriptor2, 2) || oaiUsage.totalTokens != 0) {
                output.encodeIntElement(descriptor2, 2, oaiUsage.totalTokens);
            }
            if (output.shouldEncodeElementDefault(descriptor2, 3) || oaiUsage.cacheHit != 0) {
                output.encodeIntElement(descriptor2, 3, oaiUsage.cacheHit);
            }
            if (output.shouldEncodeElementDefault(descriptor2, 4) || oaiUsage.promptDetails != null) {
                output.encodeNullableSerializableElement(descriptor2, 4, OaiPromptDetails.$serializer.INSTANCE, oaiUsage.promptDetails);
            }
            output.endStructure(descriptor2);
        }

        @Override // kotlinx.serialization.KSerializer
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge to the typed serialize; a value of another type fails the cast.
            serialize(encoder, (OaiUsage) value);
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
     * Bits 1, 2, 4, 8 and 16 control promptTokens, completionTokens, totalTokens, cacheHit and
     * promptDetails in that order, and a clear bit stores 0 or null. Direct callers pass 31 to
     * keep every argument.
     */
    public OaiUsage(int mask, int promptTokens, int completionTokens, int totalTokens, int cacheHit, OaiPromptDetails promptDetails) {
        if ((mask & 1) == 0) {
            this.promptTokens = 0;
        } else {
            this.promptTokens = promptTokens;
        }
        if ((mask & 2) == 0) {
            this.completionTokens = 0;
        } else {
            this.completionTokens = completionTokens;
        }
        if ((mask & 4) == 0) {
            this.totalTokens = 0;
        } else {
            this.totalTokens = totalTokens;
        }
        if ((mask & 8) == 0) {
            this.cacheHit = 0;
        } else {
            this.cacheHit = cacheHit;
        }
        if ((mask & 16) == 0) {
            this.promptDetails = null;
        } else {
            this.promptDetails = promptDetails;
        }
    }

    /**
     * Builds a TokenUsage from the prompt and completion counts plus one cached count; totalTokens
     * is not passed on.
     */
    public final TokenUsage toTokenUsage() {
        TokenUsage.Companion companion = TokenUsage.Companion;
        OaiPromptDetails oaiPromptDetails = this.promptDetails;
        // Takes the larger of cacheHit and promptDetails.cachedTokens, with null details counting
        // as 0. Example: cacheHit 0 and cachedTokens 120 give 120, cacheHit 300 with no details
        // gives 300, and 50 with 80 gives 80.
        return new TokenUsage(this.promptTokens, this.completionTokens, Math.max(this.cacheHit, oaiPromptDetails != null ? oaiPromptDetails.cachedTokens : 0));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OaiUsage)) {
            return false;
        }
        OaiUsage oaiUsage = (OaiUsage) obj;
        // All five fields must match. promptDetails is compared by OaiPromptDetails.equals, which
        // looks only at cachedTokens.
        return this.promptTokens == oaiUsage.promptTokens && this.completionTokens == oaiUsage.completionTokens && this.totalTokens == oaiUsage.totalTokens && this.cacheHit == oaiUsage.cacheHit && Intrinsics.areEqual(this.promptDetails, oaiUsage.promptDetails);
    }

    @Override
    public final int hashCode() {
        // The four counts are folded through nested HashCodes.ofInt calls in equals order. The
        // details then add Integer.hashCode(cachedTokens), or 0 when null. Details equality rests
        // on cachedTokens alone, so equal objects still hash equally.
        return HashCodes.ofInt(this.cacheHit, HashCodes.ofInt(this.totalTokens, HashCodes.ofInt(this.completionTokens, Integer.hashCode(this.promptTokens) * 31, 31), 31), 31) + (this.promptDetails == null ? 0 : Integer.hashCode(this.promptDetails.cachedTokens));
    }

    @Override
    public final String toString() {
        // Nested details print through OaiPromptDetails.toString, or as null.
        return "OaiUsage(promptTokens=" + this.promptTokens + ", completionTokens=" + this.completionTokens + ", totalTokens=" + this.totalTokens + ", cacheHit=" + this.cacheHit + ", promptDetails=" + this.promptDetails + ')';
    }
}
