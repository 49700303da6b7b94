/*
 * Serializable pairing of a Conversation's metadata with its list of ChatMessage entries, with
 * value equality. meta is required. messages is optional and defaults to an empty list, so by
 * default an empty list is left out when encoding and a missing one decodes as empty. Decoding
 * records seen elements in a bit mask, which the mask constructor checks before it fills the
 * fields.
 */
package com.jalraren.data.store;

import com.jalraren.domain.model.ChatMessage;
import com.jalraren.domain.model.Conversation;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable

public final class StoredConversation {
   /**
    * Gives access to the shared serializer.
    */
   public static final StoredConversation.Companion Companion = new StoredConversation.Companion();
   // Element serializers by field index; only messages needs one.
   public static final KSerializer<Object>[] typeSerializers = new KSerializer[]{null, new ArrayListSerializer(ChatMessage.Companion.serializer())};
   /**
    * Required element 0, encoded with Conversation's own serializer.
    */
   public final Conversation meta;
   /**
    * Element 1; an absent element becomes the empty list when decoding.
    */
   public final List<ChatMessage> messages;

   public StoredConversation(int seenMask, Conversation meta, List messages) {
      // Bit 0 marks meta (required), bit 1 marks messages (defaults to an empty list).
      if ((seenMask & 1) != 1) {
         // A mask without bit 1, such as 2 when only messages was read, fails here, and the
         // exception reports meta as missing.
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, StoredConversation.$serializer.INSTANCE.getDescriptor());
         // throwMissingFieldException always throws, so this line only ends the branch for the
         // compiler.
         throw null;
      } else {
         this.meta = meta;
         if ((seenMask & 2) == 0) {
            // Kotlin's shared empty list, the same value that serialize compares against when
            // deciding whether to omit messages.
            this.messages = (List<ChatMessage>) (List) EmptyList.INSTANCE;
         } else {
            this.messages = messages;
         }
      }
   }

   /**
    * Constructor for code that builds a conversation to store; both arguments must be non-null.
    */
   public StoredConversation(Conversation meta, List<ChatMessage> messages) {
      Intrinsics.checkNotNullParameter(meta, "meta");
      Intrinsics.checkNotNullParameter(messages, "messages");
      this.meta = meta;
      this.messages = messages;
   }

   /**
    * Equal when meta and then messages are equal.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StoredConversation)) {
         return false;
      } else {
         StoredConversation conversation = (StoredConversation)other;
         if (!Intrinsics.areEqual(this.meta, conversation.meta)) {
            return false;
         } else if (!Intrinsics.areEqual(this.messages, conversation.messages)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * meta's hash times 31 plus the messages hash; a meta hash of 2 and a messages hash of 5 give
    * 67.
    */
   @Override
   public final int hashCode() {
      return this.messages.hashCode() + this.meta.hashCode() * 31;
   }

   /**
    * Renders as StoredConversation(meta=..., messages=...) using each value's own toString.
    */
   @Override
   public final String toString() {
      Conversation meta = this.meta;
      List messages = this.messages;
      StringBuilder builder = new StringBuilder("StoredConversation(meta=");
      builder.append(meta);
      builder.append(", messages=");
      builder.append(messages);
      builder.append(")");
      return builder.toString();
   }

   /**
    * Reached through INSTANCE; its two-element descriptor is built once.
    */
   public static final class $serializer implements GeneratedSerializer {
      public static final StoredConversation.$serializer INSTANCE;
      public static final int $stable;
      private static final SerialDescriptor descriptor;

      static {
         StoredConversation.$serializer instance = new StoredConversation.$serializer();
         INSTANCE = instance;
         $stable = 8;
         PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.jalraren.data.store.StoredConversation", instance, 2);
         builder.addElement("meta", false);
         // true marks messages as optional, which is why it may be absent on decode and skipped on
         // encode.
         builder.addElement("messages", true);
         descriptor = builder;
      }

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (StoredConversation)value);
      }

      /**
       * Always writes meta as element 0, then writes messages as element 1 when the condition
       * below holds.
       */
      public final void serialize(Encoder encoder, StoredConversation value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder structure = encoder.beginStructure(descriptor);
         StoredConversation.Companion companion = StoredConversation.Companion;
         structure.encodeSerializableElement(descriptor, 0, Conversation.Companion.serializer(), value.meta);
         // An empty message list is left out unless the format asks for defaults.
         if (structure.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.messages, EmptyList.INSTANCE)) {
            // Uses the list serializer from typeSerializers, so encoding and decoding of the list
            // match.
            structure.encodeSerializableElement(descriptor, 1, typeSerializers[1], value.messages);
         }

         structure.endStructure(descriptor);
      }

      /**
       * Reads elements in whatever order the decoder reports them until -1. Index 0 is meta, index
       * 1 is messages, and any other index throws UnknownFieldException.
       */
      @Override
      public final StoredConversation deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder reader = decoder.beginStructure(descriptor);
         KSerializer[] serializers = StoredConversation.typeSerializers;
         Object messages = null;
         boolean reading = true;
         int seenMask = 0;
         Object meta = null;

         while (reading) {
            int index = reader.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     throw new UnknownFieldException(index);
                  }

                  // The previous value is passed as the old value so a format can merge repeated
                  // elements; the first read passes null.
                  messages = reader.decodeSerializableElement(descriptor, 1, serializers[1], messages);
                  seenMask |= 2;
               } else {
                  meta = reader.decodeSerializableElement(descriptor, 0, Conversation.Companion.serializer(), meta);
                  seenMask |= 1;
               }
            } else {
               reading = false;
            }
         }

         reader.endStructure(descriptor);
         // The casts are unchecked; the mask constructor rejects a missing meta and fills in a
         // missing messages list.
         return new StoredConversation(seenMask, (Conversation)meta, (List)messages);
      }

      /**
       * Serializers in element order, reusing the cached list serializer for messages.
       */
      @Override
      public final KSerializer<?>[] childSerializers() {
         KSerializer[] serializers = StoredConversation.typeSerializers;
         serializers = new KSerializer[]{Conversation.Companion.serializer(), serializers[1]};
         return serializers;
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
       * Returns the single $serializer instance as a typed KSerializer.
       */
      public final KSerializer<StoredConversation> serializer() {
         return (KSerializer)StoredConversation.$serializer.INSTANCE;
      }
   }
}
