/*
 * Immutable alarm entry holding an id, a label and a trigger time, with value equality and a
 * kotlinx.serialization serializer. Encoding writes the three fields as elements 0, 1 and 2.
 * Decoding accepts them in any order, records each one in a bit mask, and hands the mask to a
 * dedicated constructor that fails unless all three were present. The Companion exposes the single
 * serializer instance to callers such as the alarm store's list serializer.
 */
package com.jalraren.data.store;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

@Serializable

public final class AlarmRecord {
   /**
    * Entry point for callers that need the serializer.
    */
   public static final AlarmRecord.Companion Companion = new AlarmRecord.Companion();
   public final int id;
   public final String label;
   public final long triggerAt;

   /**
    * Normal constructor; the argument order is id, triggerAt, label, which differs from the field
    * order id, label, triggerAt.
    */
   public AlarmRecord(int id, long triggerAt, String label) {
      this.id = id;
      this.label = label;
      this.triggerAt = triggerAt;
   }

   /**
    * Used by the serializer. A decoded mask of 5 (id and triggerAt only) fails the check, and the
    * exception built from the mask and the descriptor reports label as missing.
    */
   public AlarmRecord(int seenMask, int id, long triggerAt, String label) {
      // Bits 0-2 mark id, label and triggerAt as decoded; all three are required.
      if ((seenMask & 7) != 7) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 7, AlarmRecord.$serializer.INSTANCE.getDescriptor());
         // Unreachable in practice: throwMissingFieldException always throws, this only satisfies the
         // compiler.
         throw null;
      } else {
         this.id = id;
         this.label = label;
         this.triggerAt = triggerAt;
      }
   }

   /**
    * Compares id, then label with null-aware equality, then triggerAt, and stops at the first
    * difference.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AlarmRecord)) {
         return false;
      } else {
         AlarmRecord record = (AlarmRecord)other;
         if (this.id != record.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.label, record.label)) {
            return false;
         } else {
            return this.triggerAt == record.triggerAt;
         }
      }
   }

   /**
    * A 31-based fold of id, label and triggerAt in that order: id 2, triggerAt 3 and a label hash
    * h give (2*31 + h)*31 + 3 = 1925 + 31h.
    */
   @Override
   public final int hashCode() {
      return Long.hashCode(this.triggerAt)
              + (Integer.hashCode(this.id) * 31 + this.label.hashCode()) * 31;
   }

   @Override
   public final String toString() {
      return "AlarmRecord(id=" + this.id + ", label=" + this.label + ", triggerAt=" + this.triggerAt + ")";
   }

   /**
    * Shared through INSTANCE; its descriptor is built once in the static block.
    */
   public static final class $serializer implements GeneratedSerializer {
      public static final AlarmRecord.$serializer INSTANCE;
      public static final int $stable;
      private static final SerialDescriptor descriptor;

      static {
         AlarmRecord.$serializer instance = new AlarmRecord.$serializer();
         INSTANCE = instance;
         $stable = 8;
         // Three elements, each marked required by false, which matches the all-bits check in the
         // mask constructor.
         PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.jalraren.data.store.AlarmRecord", instance, 3);
         builder.addElement("id", false);
         builder.addElement("label", false);
         builder.addElement("triggerAt", false);
         descriptor = builder;
      }

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (AlarmRecord)value);
      }

      /**
       * Writes the elements in index order inside one structure; these indices must match the ones
       * deserialize reads.
       */
      public final void serialize(Encoder encoder, AlarmRecord value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder structure = encoder.beginStructure(descriptor);
         structure.encodeIntElement(descriptor, 0, value.id);
         structure.encodeStringElement(descriptor, 1, value.label);
         structure.encodeLongElement(descriptor, 2, value.triggerAt);
         structure.endStructure(descriptor);
      }

      /**
       * Loops over the element indices the decoder reports until -1 ends the input. Each known
       * index reads its value and sets its mask bit, and any other index throws
       * UnknownFieldException.
       */
      @Override
      public final AlarmRecord deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder reader = decoder.beginStructure(descriptor);
         boolean reading = true;
         // These locals start as placeholders; the constructor rejects the result unless all three
         // bits are set, so a placeholder never reaches a record.
         String label = null;
         int id = 0;
         int seenMask = 0;
         long triggerAt = 0L;

         while (reading) {
            int index = reader.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        throw new UnknownFieldException(index);
                     }

                     triggerAt = reader.decodeLongElement(descriptor, 2);
                     seenMask |= 4;
                  } else {
                     label = reader.decodeStringElement(descriptor, 1);
                     seenMask |= 2;
                  }
               } else {
                  id = reader.decodeIntElement(descriptor, 0);
                  seenMask |= 1;
               }
            } else {
               reading = false;
            }
         }

         // Closes the structure before the record is built, so a missing field is reported only
         // after the input has been read through.
         reader.endStructure(descriptor);
         return new AlarmRecord(seenMask, id, triggerAt, label);
      }

      @Override
      public final KSerializer<?>[] childSerializers() {
         // Element serializers in descriptor order: int, string, long.
         return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE};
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
       * Returns the shared $serializer instance cast to its typed interface.
       */
      public final KSerializer<AlarmRecord> serializer() {
         return (KSerializer)AlarmRecord.$serializer.INSTANCE;
      }
   }
}
