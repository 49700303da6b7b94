package com.jalraren.domain.agent.cloud;

import A.m_2;

import Q2.C;
import Q2.O_2;
import Q2.a0_2;
import Q2.c0_2;
import Q2.c_2;
import Q2.n0_2;

import S2.n_2;
import S2.u_2;

import java.util.List;

import P2.a_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.d_2;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import l2.t_2;

import w2.o_2;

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
@d_2
public final class CloudRunRecord {
	public static final KSerializer[] serializers;
	public static final Companion Companion;

	static {
		Companion companion = new Companion();
		Companion = companion;
		// Only slot 10, the artifacts list, is filled. The other slots stay null because
		// childSerializers uses the long and string serializers directly.
		KSerializer[] childSerializers = new KSerializer[11];
		childSerializers[10] = new c_2(n0_2.a, 0);
		serializers = childSerializers;
	}

	public final long runId;
	public final String repo;
	public final String workflow;
	public final String path;
	public final String ref;
	public final String htmlUrl;
	public final long startedAt;
	public final long updatedAt;
	public final String status;
	public final String conclusion;
	public final List artifacts;

	/**
	 * Bit i of seen means element i was read; for example, status is index 8, so its bit is 0x100.
	 * Only runId (bit 1) is required. Each absent field gets the default that serialize skips:
	 * empty string, "main" for ref, 0 for the times and t_2.d for artifacts. These pairs must stay
	 * in step, or an omitted value comes back changed. For example, if serialize skipped "main"
	 * but this fell back to "", a ref of main would load as "".
	 */
	public CloudRunRecord(int seen, long runId, String repo, String workflow, String path, String ref, String htmlUrl, long startedAt, long updatedAt, String status, String conclusion, List artifacts) {
		if (1 != (seen & 1)) {
			a0_2.k(seen, 1, $serializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.runId = runId;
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
		this.artifacts = (seen & 0x400) == 0 ? t_2.d : artifacts;
	}

	/**
	 * Artifacts always start as t_2.d here; only the seen constructor can fill them.
	 */
	public CloudRunRecord(long runId, String repo, String workflow, String path, String ref, String htmlUrl, long startedAt, long updatedAt, String status, String conclusion) {
		t_2 emptyList = t_2.d;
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
		if (!o_2.a(this.repo, record.repo)) {
			return false;
		}
		if (!o_2.a(this.workflow, record.workflow)) {
			return false;
		}
		if (!o_2.a(this.path, record.path)) {
			return false;
		}
		if (!o_2.a(this.ref, record.ref)) {
			return false;
		}
		if (!o_2.a(this.htmlUrl, record.htmlUrl)) {
			return false;
		}
		if (this.startedAt != record.startedAt) {
			return false;
		}
		if (this.updatedAt != record.updatedAt) {
			return false;
		}
		if (!o_2.a(this.status, record.status)) {
			return false;
		}
		if (!o_2.a(this.conclusion, record.conclusion)) {
			return false;
		}
		if (!o_2.a(this.artifacts, record.artifacts)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Folds fields in declaration order with multiplier 31 and adds artifacts last. It must
		// cover the same fields as equals.
		int hash = org.mozilla.javascript.ast.a_2.a(org.mozilla.javascript.ast.a_2.a(m_2.c(m_2.c(org.mozilla.javascript.ast.a_2.a(org.mozilla.javascript.ast.a_2.a(org.mozilla.javascript.ast.a_2.a(org.mozilla.javascript.ast.a_2.a(org.mozilla.javascript.ast.a_2.a(Long.hashCode(this.runId) * 31, 31, this.repo), 31, this.workflow), 31, this.path), 31, this.ref), 31, this.htmlUrl), 31, this.startedAt), 31, this.updatedAt), 31, this.status), 31, this.conclusion);
		return this.artifacts.hashCode() + hash;
	}

	@Override
	public final String toString() {
		return "CloudRunRecord(runId=" + this.runId + ", repo=" + this.repo + ", workflow=" + this.workflow + ", path=" + this.path + ", ref=" + this.ref + ", htmlUrl=" + this.htmlUrl + ", startedAt=" + this.startedAt + ", updatedAt=" + this.updatedAt + ", status=" + this.status + ", conclusion=" + this.conclusion + ", artifacts=" + this.artifacts + ")";
	}

	@k2.c_2
	public final class $serializer implements C {
		public static final $serializer INSTANCE;
		public static final int $stable = 8;
		private static final SerialDescriptor descriptor;

		static {
			$serializer run = new $serializer();
			INSTANCE = run;
			// Names and order here set the element indexes that childSerializers, deserialize,
			// serialize and the seen bits all rely on. A reorder must be repeated in all four
			// places.
			c0_2 builder = new c0_2("com.jalraren.domain.agent.cloud.CloudRunRecord", run, 11);
			builder.k("runId", false);
			builder.k("repo", true);
			builder.k("workflow", true);
			builder.k("path", true);
			builder.k("ref", true);
			builder.k("htmlUrl", true);
			builder.k("startedAt", true);
			builder.k("updatedAt", true);
			builder.k("status", true);
			builder.k("conclusion", true);
			builder.k("artifacts", true);
			descriptor = builder;
		}

		private $serializer() {}

		@Override
		public final KSerializer[] childSerializers() {
			KSerializer artifactsSerializer = CloudRunRecord.serializers[10];
			KSerializer[] children = new KSerializer[11];
			O_2 longSerializer = O_2.a;
			children[0] = longSerializer;
			n0_2 stringSerializer = n0_2.a;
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
			return a0_2.b;
		}

		@Override
		public final SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public final CloudRunRecord deserialize(Decoder decoder) {
			o_2.e(decoder, "decoder");
			SerialDescriptor descriptor = $serializer.descriptor;
			a_2 input = decoder.a(descriptor);
			KSerializer[] serializers = CloudRunRecord.serializers;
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
				int index = input.m(descriptor);
				// -1 ends the object, and indexes outside 0..10 throw n_2.
				switch (index) {
					case -1:
						loop = 0;
						break;
					case 0:
						runId = input.n(descriptor, 0);
						seen |= 1;
						break;
					case 1:
						repo = input.h(descriptor, 1);
						seen |= 2;
						break;
					case 2:
						workflow = input.h(descriptor, 2);
						seen |= 4;
						break;
					case 3:
						path = input.h(descriptor, 3);
						seen |= 8;
						break;
					case 4:
						ref = input.h(descriptor, 4);
						seen |= 0x10;
						break;
					case 5:
						htmlUrl = input.h(descriptor, 5);
						seen |= 0x20;
						break;
					case 6:
						startedAt = input.n(descriptor, 6);
						seen |= 0x40;
						break;
					case 7:
						updatedAt = input.n(descriptor, 7);
						seen |= 0x80;
						break;
					case 8:
						status = input.h(descriptor, 8);
						seen |= 0x100;
						break;
					case 9:
						conclusion = input.h(descriptor, 9);
						seen |= 0x200;
						break;
					case 10:
						// The list read so far is passed back in as the previous value.
						artifacts = (List) input.t(descriptor, 10, serializers[10], artifacts);
						seen |= 0x400;
						break;
					default:
						throw new n_2(index);
				}
			}
			input.p(descriptor);
			return new CloudRunRecord(seen, runId, repo, workflow, path, ref, htmlUrl, startedAt, updatedAt, status, conclusion, artifacts);
		}

		public final void serialize(Encoder encoder, CloudRunRecord value) {
			o_2.e(encoder, "encoder");
			o_2.e(value, "value");
			SerialDescriptor descriptor = $serializer.descriptor;
			u_2 output = encoder.a(descriptor);
			// runId is always written because it is the one required element.
			output.w(descriptor, 0, value.runId);
			// Each optional field is written only when B asks for defaults or when the value
			// differs from the default the seen constructor restores. This keeps unchanged fields
			// out of the output.
			boolean encodeRepo = output.B(descriptor);
			String repo = value.repo;
			if (encodeRepo || !o_2.a(repo, "")) {
				output.z(descriptor, 1, repo);
			}
			boolean encodeWorkflow = output.B(descriptor);
			String workflow = value.workflow;
			if (encodeWorkflow || !o_2.a(workflow, "")) {
				output.z(descriptor, 2, workflow);
			}
			boolean encodePath = output.B(descriptor);
			String path = value.path;
			if (encodePath || !o_2.a(path, "")) {
				output.z(descriptor, 3, path);
			}
			boolean encodeRef = output.B(descriptor);
			String ref = value.ref;
			if (encodeRef || !o_2.a(ref, "main")) {
				output.z(descriptor, 4, ref);
			}
			boolean encodeHtmlUrl = output.B(descriptor);
			String htmlUrl = value.htmlUrl;
			if (encodeHtmlUrl || !o_2.a(htmlUrl, "")) {
				output.z(descriptor, 5, htmlUrl);
			}
			boolean encodeStartedAt = output.B(descriptor);
			long startedAt = value.startedAt;
			if (encodeStartedAt || startedAt != 0L) {
				output.w(descriptor, 6, startedAt);
			}
			boolean encodeUpdatedAt = output.B(descriptor);
			long updatedAt = value.updatedAt;
			if (encodeUpdatedAt || updatedAt != 0L) {
				output.w(descriptor, 7, updatedAt);
			}
			boolean encodeStatus = output.B(descriptor);
			String status = value.status;
			if (encodeStatus || !o_2.a(status, "")) {
				output.z(descriptor, 8, status);
			}
			boolean encodeConclusion = output.B(descriptor);
			String conclusion = value.conclusion;
			if (encodeConclusion || !o_2.a(conclusion, "")) {
				output.z(descriptor, 9, conclusion);
			}
			boolean encodeArtifacts = output.B(descriptor);
			List artifacts = value.artifacts;
			if (encodeArtifacts || !o_2.a(artifacts, t_2.d)) {
				output.y(descriptor, 10, CloudRunRecord.serializers[10], artifacts);
			}
			output.A(descriptor);
		}

		@Override
		public void serialize(Encoder encoder, Object o) {
			serialize(encoder, (CloudRunRecord) o);
		}
	}

	public static final class Companion {
		public final KSerializer serializer() {
			return $serializer.INSTANCE;
		}
	}
}
