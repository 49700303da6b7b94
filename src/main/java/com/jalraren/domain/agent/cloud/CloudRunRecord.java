/*
 * Holds one cloud run's metadata as an immutable value and converts it to and from a structured
 * format through the nested $serializer, which Companion.serializer hands out. Decoding walks
 * element indexes into local variables and records each index it reads as a bit in seen. It then
 * passes everything to the seen constructor, which fills absent fields with defaults. Encoding
 * writes runId every time and writes every other field only when the value differs from those same
 * defaults or the encoder asks for defaults. The static serializers array supplies the artifacts
 * list serializer to both directions.
 */
package com.jalraren.domain.agent.cloud;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


/**
 * Persisted metadata for one cloud agent run.
 *
 * @property runId The run's id.
 * @property repo The repository the run belongs to.
 * @property workflow The workflow that was dispatched.
 * @property path The workflow's path in the repository.
 * @property ref The branch/ref the workflow ran against; defaults to {@code main}.
 * @property htmlUrl The run's web URL.
 * @property startedAt When the run started.
 * @property updatedAt When the run was last updated.
 * @property status The run's status as last seen.
 * @property conclusion The run's conclusion, or empty if not yet known.
 * @property artifacts Artifacts recorded for this run, as strings.
 */
@Serializable
public final class CloudRunRecord {
	/**
	 * Indexed like the descriptor's elements. Only slot 10 (artifacts) holds a serializer, and the
	 * other ten slots stay null; childSerializers, deserialize and serialize all read slot 10 from
	 * here.
	 */
	public static final KSerializer[] serializers;
	public static final Companion Companion;

	static {
		Companion companion = new Companion();
		Companion = companion;
		KSerializer[] childSerializers = new KSerializer[11];
		// A list serializer of strings, so decoded artifacts arrive as a list of String.
		childSerializers[10] = new ArrayListSerializer(StringSerializer.INSTANCE);
		serializers = childSerializers;
	}

	/**
	 * The only required element: decoding without it throws, and serialize writes it
	 * unconditionally and first.
	 */
	public final long runId;
	public final String repo;
	public final String workflow;
	public final String path;
	/**
	 * When absent this falls back to "main" rather than "", the only string field whose default is
	 * not empty.
	 */
	public final String ref;
	public final String htmlUrl;
	public final long startedAt;
	public final long updatedAt;
	public final String status;
	public final String conclusion;
	/**
	 * Holds EmptyList.INSTANCE unless seen has bit 0x400; a decoded list is stored by reference as
	 * given.
	 */
	public final List artifacts;

	/**
	 * Bit i of seen means element i was read; for example, status is index 8, so its bit is 0x100.
	 * Only runId (bit 1) is required. Each absent field gets the default that serialize skips:
	 * empty string, "main" for ref, 0 for the times and EmptyList.INSTANCE for artifacts. These pairs must stay
	 * in step, or an omitted value comes back changed. For example, if serialize skipped "main"
	 * but this fell back to "", a ref of main would load as "".
	 */
	public CloudRunRecord(int seen, long runId, String repo, String workflow, String path, String ref, String htmlUrl, long startedAt, long updatedAt, String status, String conclusion, List artifacts) {
		// Example: an input with status but no runId gives seen 0x100. Bit 1 is clear, so
		// construction throws MissingFieldException, which names the missing field from the
		// descriptor.
		if (1 != (seen & 1)) {
			PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.runId = runId;
		// Example: seen 0x101 (runId and status read) leaves ref as "main"; repo, workflow, path,
		// htmlUtl and conclusion become ""; both times become 0; and artifacts becomes
		// EmptyList.INSTANCE.
		if ((seen & 2) == 0) {
			this.repo = "";
		} else {
			this.repo = repo;
		}
		if ((seen & 4) == 0) {
			this.workflow = "";
		} else {
			this.workflow = workflow;
		}
		if ((seen & 8) == 0) {
			this.path = "";
		} else {
			this.path = path;
		}
		this.ref = (seen & 0x10) == 0 ? "main" : ref;
		if ((seen & 0x20) == 0) {
			this.htmlUrl = "";
		} else {
			this.htmlUrl = htmlUrl;
		}
		long zero = 0L;
		if ((seen & 0x40) == 0) {
			this.startedAt = 0L;
		} else {
			this.startedAt = startedAt;
		}
		this.updatedAt = (seen & 0x80) != 0 ? updatedAt : zero;
		if ((seen & 0x100) == 0) {
			this.status = "";
		} else {
			this.status = status;
		}
		if ((seen & 0x200) == 0) {
			this.conclusion = "";
		} else {
			this.conclusion = conclusion;
		}
		this.artifacts = (seen & 0x400) == 0 ? EmptyList.INSTANCE : artifacts;
	}

	/**
	 * Artifacts always start as EmptyList.INSTANCE here; only the seen constructor can fill them.
	 */
	public CloudRunRecord(long runId, String repo, String workflow, String path, String ref, String htmlUrl, long startedAt, long updatedAt, String status, String conclusion) {
		// Every other argument is stored exactly as passed, and no defaults are applied, so ref
		// here is whatever the caller supplies, not "main".
		EmptyList emptyList = EmptyList.INSTANCE;
		this.runId = runId;
		this.repo = repo;
		this.workflow = workflow;
		this.path = path;
		this.ref = ref;
		this.htmlUrl = htmlUrl;
		this.startedAt = startedAt;
		this.updatedAt = updatedAt;
		this.status = status;
		this.conclusion = conclusion;
		this.artifacts = emptyList;
	}

	@Override
	public final boolean equals(Object o) {
		// Compares all eleven fields in declaration order and returns at the first difference. The
		// longs use ==, and the strings and artifacts use the null-aware Intrinsics.areEqual, so
		// artifacts compare by list contents.
		if (this == o) {
			return true;
		}
		if (!(o instanceof CloudRunRecord)) {
			return false;
		}
		CloudRunRecord record = (CloudRunRecord) o;
		long otherRunId = record.runId;
		if (this.runId != otherRunId) {
			return false;
		}
		if (!Intrinsics.areEqual(this.repo, record.repo)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.workflow, record.workflow)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.path, record.path)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.ref, record.ref)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.htmlUrl, record.htmlUrl)) {
			return false;
		}
		if (this.startedAt != record.startedAt) {
			return false;
		}
		if (this.updatedAt != record.updatedAt) {
			return false;
		}
		if (!Intrinsics.areEqual(this.status, record.status)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.conclusion, record.conclusion)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.artifacts, record.artifacts)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Folds the fields in the same order as equals with a factor of 31 per step, so records
		// equal under equals produce the same hash. Example: runId 1 starts the value at
		// Long.hashCode(1) = 1, which is then multiplied by 31 before repo's hash is added.
		int hash = (((((((((Long.hashCode(this.runId) * 31 + this.repo.hashCode()) * 31 + this.workflow.hashCode()) * 31 + this.path.hashCode()) * 31 + this.ref.hashCode()) * 31 + this.htmlUrl.hashCode()) * 31 + Long.hashCode(this.startedAt)) * 31 + Long.hashCode(this.updatedAt)) * 31 + this.status.hashCode()) * 31 + this.conclusion.hashCode()) * 31;
		return this.artifacts.hashCode() + hash;
	}

	@Override
	public final String toString() {
		return "CloudRunRecord(runId=" + this.runId + ", repo=" + this.repo + ", workflow=" + this.workflow + ", path=" + this.path + ", ref=" + this.ref + ", htmlUrl=" + this.htmlUrl + ", startedAt=" + this.startedAt + ", updatedAt=" + this.updatedAt + ", status=" + this.status + ", conclusion=" + this.conclusion + ", artifacts=" + this.artifacts + ")";
	}

	public static final class $serializer implements GeneratedSerializer {
		/**
		 * A single shared instance. The descriptor, childSerializers, deserialize and serialize
		 * all rely on the same indexes 0 to 10, in field order.
		 */
		public static final $serializer INSTANCE;
		public static final int $stable = 8;
		private static final SerialDescriptor descriptor;

		static {
			$serializer run = new $serializer();
			INSTANCE = run;
			// Eleven elements whose order fixes every index used below. The boolean marks an
			// element optional, so runId, passed false, is the only element a decode must contain.
			PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.jalraren.domain.agent.cloud.CloudRunRecord", run, 11);
			builder.addElement("runId", false);
			builder.addElement("repo", true);
			builder.addElement("workflow", true);
			builder.addElement("path", true);
			builder.addElement("ref", true);
			builder.addElement("htmlUrl", true);
			builder.addElement("startedAt", true);
			builder.addElement("updatedAt", true);
			builder.addElement("status", true);
			builder.addElement("conclusion", true);
			builder.addElement("artifacts", true);
			descriptor = builder;
		}

		private $serializer() {}

		@Override
		public final KSerializer[] childSerializers() {
			// The array must line up with the descriptor indexes: longs at 0, 6 and 7, strings at
			// 1 to 5, 8 and 9, and the artifacts list serializer at 10.
			KSerializer artifactsSerializer = CloudRunRecord.serializers[10];
			KSerializer[] children = new KSerializer[11];
			LongSerializer longSerializer = LongSerializer.INSTANCE;
			children[0] = longSerializer;
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			children[1] = stringSerializer;
			children[2] = stringSerializer;
			children[3] = stringSerializer;
			children[4] = stringSerializer;
			children[5] = stringSerializer;
			children[6] = longSerializer;
			children[7] = longSerializer;
			children[8] = stringSerializer;
			children[9] = stringSerializer;
			children[10] = artifactsSerializer;
			return children;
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
		public final CloudRunRecord deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor descriptor = $serializer.descriptor;
			CompositeDecoder input = decoder.beginStructure(descriptor);
			KSerializer[] serializers = CloudRunRecord.serializers;
			// These locals start as null or 0 and matter only once their bit in seen is set. The
			// constructor ignores an unread local, so an unread ref local of null still yields
			// "main".
			List artifacts = null;
			int seen = 0;
			String repo = null;
			String workflow = null;
			String path = null;
			String ref = null;
			String htmlUrl = null;
			String status = null;
			String conclusion = null;
			long runId = 0L;
			long startedAt = 0L;
			long updatedAt = 0L;
			int loop = 1;
			while (loop != 0) {
				int index = input.decodeElementIndex(descriptor);
				// -1 ends the object, and indexes outside 0..10 throw UnknownFieldException.
				switch (index) {
					case -1:
						loop = 0;
						break;
					case 0:
						runId = input.decodeLongElement(descriptor, 0);
						seen |= 1;
						break;
					case 1:
						repo = input.decodeStringElement(descriptor, 1);
						seen |= 2;
						break;
					case 2:
						workflow = input.decodeStringElement(descriptor, 2);
						seen |= 4;
						break;
					case 3:
						path = input.decodeStringElement(descriptor, 3);
						seen |= 8;
						break;
					case 4:
						ref = input.decodeStringElement(descriptor, 4);
						seen |= 0x10;
						break;
					case 5:
						htmlUrl = input.decodeStringElement(descriptor, 5);
						seen |= 0x20;
						break;
					case 6:
						startedAt = input.decodeLongElement(descriptor, 6);
						seen |= 0x40;
						break;
					case 7:
						updatedAt = input.decodeLongElement(descriptor, 7);
						seen |= 0x80;
						break;
					case 8:
						status = input.decodeStringElement(descriptor, 8);
						seen |= 0x100;
						break;
					case 9:
						conclusion = input.decodeStringElement(descriptor, 9);
						seen |= 0x200;
						break;
					case 10:
						// The list read so far is passed as the previous value; on the first
						// artifacts element that value is null.
						artifacts = (List) input.decodeSerializableElement(descriptor, 10, serializers[10], artifacts);
						seen |= 0x400;
						break;
					default:
						throw new UnknownFieldException(index);
				}
			}
			input.endStructure(descriptor);
			// seen, not the locals, decides for each field whether the decoded value or the
			// default is kept.
			return new CloudRunRecord(seen, runId, repo, workflow, path, ref, htmlUrl, startedAt, updatedAt, status, conclusion, artifacts);
		}

		public final void serialize(Encoder encoder, CloudRunRecord value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor descriptor = $serializer.descriptor;
			CompositeEncoder output = encoder.beginStructure(descriptor);
			output.encodeLongElement(descriptor, 0, value.runId);
			// Each optional field is written only when shouldEncodeElementDefault asks for defaults or when the value
			// differs from the default the seen constructor restores. This keeps unchanged fields
			// out of the output.
			boolean encodeRepo = output.shouldEncodeElementDefault(descriptor, 1);
			String repo = value.repo;
			if (encodeRepo || !Intrinsics.areEqual(repo, "")) {
				output.encodeStringElement(descriptor, 1, repo);
			}
			boolean encodeWorkflow = output.shouldEncodeElementDefault(descriptor, 2);
			String workflow = value.workflow;
			if (encodeWorkflow || !Intrinsics.areEqual(workflow, "")) {
				output.encodeStringElement(descriptor, 2, workflow);
			}
			boolean encodePath = output.shouldEncodeElementDefault(descriptor, 3);
			String path = value.path;
			if (encodePath || !Intrinsics.areEqual(path, "")) {
				output.encodeStringElement(descriptor, 3, path);
			}
			boolean encodeRef = output.shouldEncodeElementDefault(descriptor, 4);
			String ref = value.ref;
			// ref is compared with "main", not with "". A record whose ref is "" therefore writes
			// ref as an empty string, while one whose ref is "main" writes nothing for it.
			if (encodeRef || !Intrinsics.areEqual(ref, "main")) {
				output.encodeStringElement(descriptor, 4, ref);
			}
			boolean encodeHtmlUrl = output.shouldEncodeElementDefault(descriptor, 5);
			String htmlUrl = value.htmlUrl;
			if (encodeHtmlUrl || !Intrinsics.areEqual(htmlUrl, "")) {
				output.encodeStringElement(descriptor, 5, htmlUrl);
			}
			boolean encodeStartedAt = output.shouldEncodeElementDefault(descriptor, 6);
			long startedAt = value.startedAt;
			// Long fields are compared with 0L, so a startedAt of 0 is left out and reads back as
			// 0.
			if (encodeStartedAt || startedAt != 0L) {
				output.encodeLongElement(descriptor, 6, startedAt);
			}
			boolean encodeUpdatedAt = output.shouldEncodeElementDefault(descriptor, 7);
			long updatedAt = value.updatedAt;
			if (encodeUpdatedAt || updatedAt != 0L) {
				output.encodeLongElement(descriptor, 7, updatedAt);
			}
			boolean encodeStatus = output.shouldEncodeElementDefault(descriptor, 8);
			String status = value.status;
			if (encodeStatus || !Intrinsics.areEqual(status, "")) {
				output.encodeStringElement(descriptor, 8, status);
			}
			boolean encodeConclusion = output.shouldEncodeElementDefault(descriptor, 9);
			String conclusion = value.conclusion;
			if (encodeConclusion || !Intrinsics.areEqual(conclusion, "")) {
				output.encodeStringElement(descriptor, 9, conclusion);
			}
			boolean encodeArtifacts = output.shouldEncodeElementDefault(descriptor, 10);
			List artifacts = value.artifacts;
			// areEqual calls List.equals, so any empty list, not only EmptyList.INSTANCE, counts
			// as the default and is left out; it loads back as EmptyList.INSTANCE, which is equal
			// to it by equals.
			if (encodeArtifacts || !Intrinsics.areEqual(artifacts, EmptyList.INSTANCE)) {
				output.encodeSerializableElement(descriptor, 10, CloudRunRecord.serializers[10], artifacts);
			}
			output.endStructure(descriptor);
		}

		@Override
		public void serialize(Encoder encoder, Object o) {
			// Casts the untyped value, so anything other than a CloudRunRecord throws
			// ClassCastException before any output is written.
			serialize(encoder, (CloudRunRecord) o);
		}
	}

	public static final class Companion {
		public final KSerializer serializer() {
			// Returns the shared $serializer.INSTANCE, never a new serializer.
			return $serializer.INSTANCE;
		}
	}
}
