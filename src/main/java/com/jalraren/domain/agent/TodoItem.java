package com.jalraren.domain.agent;

import P2.a_2;

import Q2.C;
import Q2.a0_2;
import Q2.c0_2;
import Q2.f_2;
import Q2.n0_2;

import S2.n_2;
import S2.u_2;

import k2.c_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.d_2;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import w2.o_2;

/**
 * A single todo checklist entry.
 *
 * <p>Pure data plus a generated (de)serializer; persistence lives in {@link TodoStore}.
 *
 * @param text the task description
 * @param done whether the item is complete
 */
@d_2
public final class TodoItem {
	/**
	 * Kotlin-style access point: Companion.serializer() returns the $serializer singleton.
	 */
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
	 * Used by the deserializer. Bit 1 of seen marks text as read and bit 2 marks done. Text is
	 * required, so a missing bit 1 goes to the missing-field report. An absent done falls back to
	 * false.
	 */
	public TodoItem(int seen, String text, boolean done) {
		if (1 != (seen & 1)) {
			a0_2.k(seen, 1, $serializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.text = text;
		if ((seen & 2) == 0) {
			this.done = false;
		} else {
			this.done = done;
		}
	}

	public TodoItem(String text, boolean done) {
		o_2.e(text, "text");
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
		if (!o_2.a(this.text, otherText)) {
			return false;
		}
		return done == item.done;
	}

	@Override
	public final int hashCode() {
		// Same result as folding text and then done with multiplier 31.
		int h = text.hashCode() * 31;
		return Boolean.hashCode(done) + h;
	}

	@Override
	public final String toString() {
		return "TodoItem(text=" + text + ", done=" + done + ")";
	}

	@c_2
	public final class $serializer implements C {
		public static final $serializer INSTANCE;
		public static final int $stable = 8;
		private static final SerialDescriptor descriptor;

		static {
			$serializer item = new $serializer();
			INSTANCE = item;
			// Declaration order fixes the element indexes used below: text is 0 and required, done
			// is 1 and optional.
			c0_2 builder = new c0_2("com.jalraren.domain.agent.TodoItem", item, 2);
			builder.k("text", false);
			builder.k("done", true);
			descriptor = builder;
		}

		private $serializer() {}

		@Override
		public final KSerializer[] childSerializers() {
			return new KSerializer[]{n0_2.a, f_2.a};
		}

		@Override
		public KSerializer[] typeParametersSerializers() {
			return a0_2.b;
		}

		@Override
		public final SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public final TodoItem deserialize(Decoder decoder) {
			o_2.e(decoder, "decoder");
			SerialDescriptor descriptor = $serializer.descriptor;
			a_2 input = decoder.a(descriptor);
			String text = null;
			int loop = 1;
			int seen = 0;
			boolean done = false;
			// Reads element indexes until -1 ends the object; any index other than 0 or 1 throws
			// n_2.
			while (loop != 0) {
				int index = input.m(descriptor);
				if (index != -1) {
					if (index != 0) {
						if (index != 1) {
							throw new n_2(index);
						}
						done = input.e(descriptor, 1);
						seen |= 2;
					} else {
						text = input.h(descriptor, 0);
						seen |= 1;
					}
				} else {
					loop = 0;
				}
			}
			input.p(descriptor);
			return new TodoItem(seen, text, done);
		}

		public final void serialize(Encoder encoder, TodoItem value) {
			o_2.e(encoder, "encoder");
			o_2.e(value, "value");
			SerialDescriptor descriptor = $serializer.descriptor;
			u_2 output = encoder.a(descriptor);
			output.z(descriptor, 0, value.text);
			// done is left out when false, which matches the false default in the seen
			// constructor, unless B asks for defaults to be written.
			boolean encodeDone = output.B(descriptor);
			boolean done = value.done;
			if (encodeDone || done) {
				output.q(descriptor, 1, done);
			}
			output.A(descriptor);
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
