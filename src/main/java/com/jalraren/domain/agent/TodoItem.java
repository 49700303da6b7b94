/*
 * Holds one checklist entry as an immutable text and done pair with value equality, and converts
 * it to and from a structured format through the nested $serializer that Companion.serializer
 * returns. Decoding reads element indexes and sets a bit in seen for each element it reads. It
 * then hands seen to a constructor that requires text and defaults done to false. Encoding always
 * writes text and writes done only when it is true or the encoder asks for defaults, so both
 * directions agree on false as the default.
 */
package com.jalraren.domain.agent;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * A single todo checklist entry.
 *
 * <p>Pure data plus a generated (de)serializer; persistence lives in {@link TodoStore}.
 *
 * @param text the task description
 * @param done whether the item is complete
 */
@Serializable
public final class TodoItem {
	public static final Companion Companion = new Companion();
	/**
	 * The task description.
	 */
	public final String text;
	/**
	 * Whether the item is complete.
	 */
	public final boolean done;

	/**
	 * Bit 0 of seen is text and bit 1 is done. Example: an input holding only text "a" gives seen
	 * 1, so done becomes false. An input holding only done true gives seen 2 and throws
	 * MissingFieldException for text.
	 */
	public TodoItem(int seen, String text, boolean done) {
		if (1 != (seen & 1)) {
			PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.text = text;
		if ((seen & 2) == 0) {
			this.done = false;
		} else {
			this.done = done;
		}
	}

	/**
	 * Throws if text is null; done is stored as given.
	 */
	public TodoItem(String text, boolean done) {
		Intrinsics.checkNotNullParameter(text, "text");
		this.text = text;
		this.done = done;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TodoItem)) {
			return false;
		}
		TodoItem item = (TodoItem) o;
		String otherText = item.text;
		// Two items are equal only when both text and done match; areEqual compares with
		// null-aware equals.
		if (!Intrinsics.areEqual(this.text, otherText)) {
			return false;
		}
		return done == item.done;
	}

	@Override
	public final int hashCode() {
		// Example: text "a" (hash 97) with done true gives 97 * 31 + 1231 = 4238; with done false
		// it gives 97 * 31 + 1237 = 4244.
		int h = text.hashCode() * 31;
		return Boolean.hashCode(done) + h;
	}

	@Override
	public final String toString() {
		return "TodoItem(text=" + text + ", done=" + done + ")";
	}

	public static final class $serializer implements GeneratedSerializer {
		public static final $serializer INSTANCE;
		public static final int $stable = 8;
		private static final SerialDescriptor descriptor;

		static {
			$serializer item = new $serializer();
			INSTANCE = item;
			// Index 0 is text and index 1 is done; the boolean marks an element optional, so only
			// text is required, and deserialize and serialize use these same indexes.
			PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.jalraren.domain.agent.TodoItem", item, 2);
			builder.addElement("text", false);
			builder.addElement("done", true);
			descriptor = builder;
		}

		private $serializer() {}

		@Override
		public final KSerializer[] childSerializers() {
			// The order must match the descriptor: a string serializer for index 0 and a boolean
			// serializer for index 1.
			return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
		}

		@Override
		public KSerializer[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}

		@Override
		public final SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public final TodoItem deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor descriptor = $serializer.descriptor;
			CompositeDecoder input = decoder.beginStructure(descriptor);
			String text = null;
			int loop = 1;
			int seen = 0;
			// text starts as null and done as false; the seen constructor uses each one only when
			// its bit is set.
			boolean done = false;
			// Reads element indexes until -1 ends the object; any index other than 0 or 1 throws
			// UnknownFieldException.
			while (loop != 0) {
				int index = input.decodeElementIndex(descriptor);
				if (index != -1) {
					if (index != 0) {
						if (index != 1) {
							throw new UnknownFieldException(index);
						}
						done = input.decodeBooleanElement(descriptor, 1);
						seen |= 2;
					} else {
						text = input.decodeStringElement(descriptor, 0);
						seen |= 1;
					}
				} else {
					loop = 0;
				}
			}
			input.endStructure(descriptor);
			// A missing text is detected in the constructor, not in this loop.
			return new TodoItem(seen, text, done);
		}

		public final void serialize(Encoder encoder, TodoItem value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor descriptor = $serializer.descriptor;
			CompositeEncoder output = encoder.beginStructure(descriptor);
			// text is written every time, because it has no default to fall back to.
			output.encodeStringElement(descriptor, 0, value.text);
			// done is left out when false, which matches the false default in the seen
			// constructor, unless shouldEncodeElementDefault asks for defaults to be written.
			boolean encodeDone = output.shouldEncodeElementDefault(descriptor, 1);
			boolean done = value.done;
			if (encodeDone || done) {
				output.encodeBooleanElement(descriptor, 1, done);
			}
			output.endStructure(descriptor);
		}

		@Override
		public void serialize(Encoder encoder, Object o) {
			serialize(encoder, (TodoItem) o);
		}
	}

	public static final class Companion {
		public final KSerializer serializer() {
			return $serializer.INSTANCE;
		}
	}
}
