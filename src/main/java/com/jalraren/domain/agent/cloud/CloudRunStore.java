package com.jalraren.domain.agent.cloud;

import C2.p_2;

import F2.A_2;
import F2.G_2;
import F2.t_2;

import app.github.CloudRunStoreCompanion;
import app.github.SaveRecentRunsAction;

import M2.d_2;
import M2.e_2;

import app.conversation.FunctionTable;

import app.ui.RequestBodies;

import Q2.c_2;

import R2.q_2;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import k2.B;
import k2.j_2;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import w2.o_2;

/** Persists cloud run records as one JSON file per key inside a directory. */
public final class CloudRunStore {
	public static final CloudRunStoreCompanion Companion = new CloudRunStoreCompanion();
	public static final c_2 listSerializer;

	static {
		RequestBodies.buildJsonConfig(new FunctionTable(21));
		// One list-of-records serializer is shared by every read.
		listSerializer = BuiltinSerializersKt.a(CloudRunRecord.Companion.serializer());
	}

	public final t_2 io;
	public final R2.c_2 json;
	public final File directory;

	public CloudRunStore(File appDataDir, q_2 json) {
		e_2 dispatchers = G_2.a;
		d_2 io = d_2.f;
		o_2.e(json, "json");
		o_2.e(io, "io");
		this.json = json;
		this.io = io;
		this.directory = appDataDir;
	}

	/**
	 * Reads the stored records for the key; an empty list if the file is missing or unreadable.
	 */
	public static final List loadRuns(CloudRunStore store, String conversationId) {
		// A missing path or a directory yields the empty list l2.t_2.d. A parse failure also falls
		// back to that list instead of throwing.
		File file = store.fileFor(conversationId);
		boolean isFile = file.isFile();
		List runs = l2.t_2.d;
		Object result = runs;
		if (isFile) {
			Object decoded;
			try {
				R2.c_2 decoder = store.json;
				c_2 serializer = listSerializer;
				decoded = (List) decoder.a(u2.k_2.F(file, C2.a_2.a), serializer);
			} catch (Throwable error) {
				decoded = k2.a_2.b(error);
			}
			if (!(decoded instanceof j_2)) {
				result = decoded;
			}
			runs = (List) result;
		}
		return runs;
	}

	public final Object saveRun(String conversationId, CloudRunRecord record, q2.c_2 continuation) {
		// Runs the save on io. COROUTINE_SUSPENDED is passed through so the caller suspends;
		// otherwise the method returns B.a.
		Object saved = A_2.y(this.io, new SaveRecentRunsAction(this, conversationId, record, null), continuation);
		if (saved == p2.a_2.COROUTINE_SUSPENDED) {
			return saved;
		}
		return B.a;
	}

	/**
	 * Maps the key to a file name of safe characters (at most 80 of them) plus {@code .json}.
	 */
	public final File fileFor(String conversationId) {
		String trimmed = p_2.a1(p_2.Z0(conversationId).toString(), '/');
		// When y0 holds for the trimmed key, the name "root" is used.
		String name = p_2.y0(trimmed) ? "root" : trimmed;
		// Each character outside A-Z, a-z, 0-9, '_', '.' and '-' becomes one '_', so "a/b c" gives
		// "a_b_c". Distinct keys such as "a b" and "a:b" therefore share a file.
		Pattern pattern = Pattern.compile("[^A-Za-z0-9_.-]");
		o_2.d(pattern, "compile(...)");
		String safe = pattern.matcher(name).replaceAll("_");
		o_2.d(safe, "replaceAll(...)");
		// The .json suffix is added after X0 is applied, so the suffix itself is never shortened.
		String truncated = p_2.X0(80, safe).concat(".json");
		File dir = this.directory;
		return new File(dir, truncated);
	}
}
