/*
 * Serializable record of one usage event: timestamp, day, provider id and name, model, prompt,
 * completion and cached token counts, cost, conversation id and an estimated flag, with value
 * equality and a readable toString. The first five elements are required. The other six are
 * optional and default to 0, 0, 0, 0.0, an empty string and false. The serializer always writes
 * the required elements and writes each optional one only when it differs from its default or the
 * format asks for defaults. The decoder tracks seen elements in an eleven-bit mask that the mask
 * constructor uses to reject missing required fields and to default the rest.
 */
package com.jalraren.data.usage;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

@Serializable

public final class UsageRecord {
   public static final UsageRecord.Companion Companion = new UsageRecord.Companion();
   /**
    * Cached token count; 0 when absent from the input.
    */
   public final int cached;
   /**
    * Cost; 0.0 when absent, and compared with Double.compare both when encoding and in equals.
    */
   public final double cost;
   public final String conversationId;
   public final int completion;
   /**
    * Day string, used by UsageStore.aggregate as the key for per-day totals.
    */
   public final String day;
   public final boolean estimated;
   /**
    * Model name, the key for per-model totals in UsageStore.aggregate.
    */
   public final String model;
   public final String providerId;
   public final String providerName;
   public final int prompt;
   /**
    * Timestamp; UsageStore.aggregate keeps records whose ts satisfies from <= ts < to.
    */
   public final long ts;

   /**
    * Mask constructor for the decoder. Bits 32, 64, 128, 256, 512 and 1024 stand for prompt,
    * completion, cached, cost, conversationId and estimated, and a clear bit makes that field take
    * its default, ignoring the value passed in. For example, mask 31 | 32 | 256 = 319 keeps prompt
    * and cost, sets completion and cached to 0, leaves conversationId empty and makes estimated
    * false.
    */
   public UsageRecord(int seenMask, long ts, String day, String providerId, String providerName, String model, int prompt, int completion, int cached,
           double cost, String conversationId, boolean estimated) {
      // Bits 0-4 are the required fields; the higher bits mark optional ones that otherwise take their defaults.
      if ((seenMask & 31) != 31) {
         // A mask of 30, for instance, lacks bit 1 for ts, so the check fails and the exception
         // names ts as missing.
         PluginExceptionsKt.throwMissingFieldException(seenMask, 31, UsageRecord.$serializer.INSTANCE.getDescriptor());
         // Unreachable: throwMissingFieldException always throws; this satisfies the compiler.
         throw null;
      } else {
         this.ts = ts;
         this.day = day;
         this.providerId = providerId;
         this.providerName = providerName;
         this.model = model;
         if ((seenMask & 32) == 0) {
            this.prompt = 0;
         } else {
            this.prompt = prompt;
         }

         if ((seenMask & 64) == 0) {
            this.completion = 0;
         } else {
            this.completion = completion;
         }

         if ((seenMask & 128) == 0) {
            this.cached = 0;
         } else {
            this.cached = cached;
         }

         if ((seenMask & 256) == 0) {
            this.cost = 0.0;
         } else {
            this.cost = cost;
         }

         if ((seenMask & 512) == 0) {
            // The default matches the value serialize leaves out, so a round trip keeps the field
            // unchanged.
            this.conversationId = "";
         } else {
            this.conversationId = conversationId;
         }

         if ((seenMask & 1024) == 0) {
            this.estimated = false;
         } else {
            this.estimated = estimated;
         }
      }
   }

   /**
    * Direct constructor taking every field; providerId, providerName and conversationId are
    * checked for null before assignment.
    */
   public UsageRecord(long ts, String day, String providerId, String providerName, String model, int prompt, int completion, int cached, double cost, String conversationId, boolean estimated) {
      Intrinsics.checkNotNullParameter(providerId, "providerId");
      Intrinsics.checkNotNullParameter(providerName, "providerName");
      Intrinsics.checkNotNullParameter(conversationId, "conversationId");
      this.ts = ts;
      this.day = day;
      this.providerId = providerId;
      this.providerName = providerName;
      this.model = model;
      this.prompt = prompt;
      this.completion = completion;
      this.cached = cached;
      this.cost = cost;
      this.conversationId = conversationId;
      this.estimated = estimated;
   }

   /**
    * Compares all eleven fields in constructor order and stops at the first mismatch. cost goes
    * through Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UsageRecord)) {
         return false;
      } else {
         UsageRecord record = (UsageRecord)other;
         if (this.ts != record.ts) {
            return false;
         } else if (!Intrinsics.areEqual(this.day, record.day)) {
            return false;
         } else if (!Intrinsics.areEqual(this.providerId, record.providerId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.providerName, record.providerName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.model, record.model)) {
            return false;
         } else if (this.prompt != record.prompt) {
            return false;
         } else if (this.completion != record.completion) {
            return false;
         } else if (this.cached != record.cached) {
            return false;
         } else if (Double.compare(this.cost, record.cost) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.conversationId, record.conversationId)) {
            return false;
         } else {
            return this.estimated == record.estimated;
         }
      }
   }

   /**
    * A fold with multiplier 31 over ts, day, providerId, providerName, model, prompt, completion,
    * cached, cost, conversationId and estimated in that order; each step is the previous value
    * times 31 plus the next hash, and the nesting here is that fold written inside out.
    */
   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.estimated)
              + ((
              (Double.hashCode(this.cost) + (((((((Long.hashCode(this.ts) * 31 + this.day.hashCode()) * 31 + this.providerId.hashCode()) * 31 + this.providerName.hashCode()) * 31 + this.model.hashCode()) * 31 + Integer.hashCode(this.prompt)) * 31 + Integer.hashCode(this.completion)) * 31 + Integer.hashCode(this.cached)) * 31) * 31
              + this.conversationId.hashCode()) * 31);
   }

   /**
    * Copies each field to a local, then appends name=value pairs in field order inside
    * UsageRecord(...).
    */
   @Override
   public final String toString() {
      long ts = this.ts;
      String day = this.day;
      String providerId = this.providerId;
      String providerName = this.providerName;
      String model = this.model;
      int prompt = this.prompt;
      int completion = this.completion;
      int cached = this.cached;
      double cost = this.cost;
      String conversationId = this.conversationId;
      boolean estimated = this.estimated;
      StringBuilder builder = new StringBuilder("UsageRecord(ts=");
      builder.append(ts);
      builder.append(", day=");
      builder.append(day);
      builder.append(", providerId=");
      builder.append(providerId);
      builder.append(", providerName=");
      builder.append(providerName);
      builder.append(", model=");
      builder.append(model);
      builder.append(", prompt=");
      builder.append(prompt);
      builder.append(", completion=");
      builder.append(completion);
      builder.append(", cached=");
      builder.append(cached);
      builder.append(", cost=");
      builder.append(cost);
      builder.append(", conversationId=");
      builder.append(conversationId);
      builder.append(", estimated=");
      builder.append(estimated);
      builder.append(")");
      return builder.toString();
   }

   /**
    * Reached through INSTANCE; its descriptor is built once in the static block.
    */
   public static final class $serializer implements GeneratedSerializer {
      public static final UsageRecord.$serializer INSTANCE;
      public static final int $stable;
      private static final SerialDescriptor descriptor;

      static {
         UsageRecord.$serializer instance = new UsageRecord.$serializer();
         INSTANCE = instance;
         $stable = 8;
         // Eleven elements, in the index order that serialize, deserialize and childSerializers
         // all rely on.
         PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.jalraren.data.usage.UsageRecord", instance, 11);
         builder.addElement("ts", false);
         builder.addElement("day", false);
         builder.addElement("providerId", false);
         builder.addElement("providerName", false);
         builder.addElement("model", false);
         // From here on, true marks an element optional; these six correspond to mask bits 32 to
         // 1024 in the mask constructor.
         builder.addElement("prompt", true);
         builder.addElement("completion", true);
         builder.addElement("cached", true);
         builder.addElement("cost", true);
         builder.addElement("conversationId", true);
         builder.addElement("estimated", true);
         descriptor = builder;
      }

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (UsageRecord)value);
      }

      /**
       * Writes elements 0 to 4 unconditionally, then writes each optional element after its own
       * default check.
       */
      public final void serialize(Encoder encoder, UsageRecord value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder structure = encoder.beginStructure(descriptor);
         structure.encodeLongElement(descriptor, 0, value.ts);
         structure.encodeStringElement(descriptor, 1, value.day);
         structure.encodeStringElement(descriptor, 2, value.providerId);
         structure.encodeStringElement(descriptor, 3, value.providerName);
         structure.encodeStringElement(descriptor, 4, value.model);
         // Optional fields are written only when they differ from their defaults, unless the format asks for defaults.
         boolean encodeDefaults = structure.shouldEncodeElementDefault(descriptor, 5);
         // count is reused for prompt, completion and cached in turn.
         int count = value.prompt;
         if (encodeDefaults || count != 0) {
            structure.encodeIntElement(descriptor, 5, count);
         }

         encodeDefaults = structure.shouldEncodeElementDefault(descriptor, 6);
         count = value.completion;
         if (encodeDefaults || count != 0) {
            structure.encodeIntElement(descriptor, 6, count);
         }

         encodeDefaults = structure.shouldEncodeElementDefault(descriptor, 7);
         count = value.cached;
         if (encodeDefaults || count != 0) {
            structure.encodeIntElement(descriptor, 7, count);
         }

         encodeDefaults = structure.shouldEncodeElementDefault(descriptor, 8);
         double cost = value.cost;
         // Double.compare treats -0.0 as different from 0.0, so a cost of -0.0 is still written.
         if (encodeDefaults || Double.compare(cost, 0.0) != 0) {
            structure.encodeDoubleElement(descriptor, 8, cost);
         }

         encodeDefaults = structure.shouldEncodeElementDefault(descriptor, 9);
         String conversationId = value.conversationId;
         // A default conversation id is left out, and the mask constructor restores it on decode.
         if (encodeDefaults || !Intrinsics.areEqual(conversationId, "")) {
            structure.encodeStringElement(descriptor, 9, conversationId);
         }

         encodeDefaults = structure.shouldEncodeElementDefault(descriptor, 10);
         boolean estimated = value.estimated;
         // Written only when true, since false is its default.
         if (encodeDefaults || estimated) {
            structure.encodeBooleanElement(descriptor, 10, estimated);
         }

         structure.endStructure(descriptor);
      }

      /**
       * Reads elements in any order the decoder reports them. Each case stores the value and sets
       * that element's mask bit (1 << index), and -1 ends the loop.
       */
      @Override
      public final UsageRecord deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder reader = decoder.beginStructure(descriptor);
         boolean reading = true;
         // The numeric and boolean locals start at the optional defaults; only values whose bits
         // get set are used by the constructor.
         String day = null;
         String model = null;
         long ts = 0L;
         String providerName = null;
         String providerId = null;
         int seenMask = 0;
         int prompt = 0;
         int completion = 0;
         int cached = 0;
         double cost = 0.0;
         String conversationId = null;
         boolean estimated = false;

         while (reading) {
            int index = reader.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  ts = reader.decodeLongElement(descriptor, 0);
                  seenMask |= 1;
                  break;
               case 1:
                  day = reader.decodeStringElement(descriptor, 1);
                  seenMask |= 2;
                  break;
               case 2:
                  providerId = reader.decodeStringElement(descriptor, 2);
                  seenMask |= 4;
                  break;
               case 3:
                  providerName = reader.decodeStringElement(descriptor, 3);
                  seenMask |= 8;
                  break;
               case 4:
                  model = reader.decodeStringElement(descriptor, 4);
                  seenMask |= 16;
                  break;
               case 5:
                  prompt = reader.decodeIntElement(descriptor, 5);
                  seenMask |= 32;
                  break;
               case 6:
                  completion = reader.decodeIntElement(descriptor, 6);
                  seenMask |= 64;
                  break;
               case 7:
                  cached = reader.decodeIntElement(descriptor, 7);
                  seenMask |= 128;
                  break;
               case 8:
                  cost = reader.decodeDoubleElement(descriptor, 8);
                  seenMask |= 256;
                  break;
               case 9:
                  conversationId = reader.decodeStringElement(descriptor, 9);
                  seenMask |= 512;
                  break;
               case 10:
                  estimated = reader.decodeBooleanElement(descriptor, 10);
                  seenMask |= 1024;
                  break;
               default:
                  // Any index outside 0 to 10 is an element this descriptor does not have.
                  throw new UnknownFieldException(index);
            }
         }

         reader.endStructure(descriptor);
         // The constructor's mask check detects missing required elements here, after the
         // structure has been closed.
         return new UsageRecord(seenMask, ts, day, providerId, providerName, model, prompt, completion, cached, cost, conversationId, estimated);
      }

      @Override
      public final KSerializer<?>[] childSerializers() {
         // Element serializers by index: long, four strings, three ints, double, string, boolean.
         return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }
   }

   public static final class Companion {
      /**
       * Returns the shared $serializer instance typed as KSerializer<UsageRecord>.
       */
      public final KSerializer<UsageRecord> serializer() {
         return (KSerializer)UsageRecord.$serializer.INSTANCE;
      }
   }
}
