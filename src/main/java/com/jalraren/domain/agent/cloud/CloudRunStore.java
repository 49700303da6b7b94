package com.jalraren.domain.agent.cloud;

import app.github.FindLatestRunAction;
import app.github.FindRunByIdAction;
import app.github.SaveRecentRunsAction;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

/** Persists cloud run records as one JSON file per key inside a directory. */
public final class CloudRunStore {
	public static final KSerializer<List<CloudRunRecord>> listSerializer;

	static {
		// One list-of-records serializer is shared by every read.
		listSerializer = BuiltinSerializersKt.ListSerializer(CloudRunRecord.Companion.serializer());
	}

	public final CoroutineDispatcher io;
	public final Json json;
	public final File directory;

	public CloudRunStore(File appDataDir, Json json) {
		CoroutineDispatcher io = Dispatchers.getIO();
		Intrinsics.checkNotNullParameter(json, "json");
		Intrinsics.checkNotNullParameter(io, "io");
		this.json = json;
		this.io = io;
		this.directory = appDataDir;
	}

	/**
	 * Reads the stored records for the key; an empty list if the file is missing or unreadable.
	 */
	public static final List loadRuns(CloudRunStore store, String conversationId) {
		// A missing path or a directory yields the empty list. A parse failure also falls
		// back to that list instead of throwing.
		File file = store.fileFor(conversationId);
		boolean isFile = file.isFile();
		List runs = CollectionsKt.emptyList();
		Object result = runs;
		if (isFile) {
			Object decoded;
			try {
				Json decoder = store.json;
				KSerializer<List<CloudRunRecord>> serializer = listSerializer;
				decoded = (List) decoder.decodeFromString(serializer, FilesKt.readText(file, Charsets.UTF_8));
			} catch (Throwable error) {
				decoded = ResultKt.createFailure(error);
			}
			if (!(decoded instanceof kotlin.Result.Failure)) {
				result = decoded;
			}
			runs = (List) result;
		}
		return runs;
	}

	public final Object track(String conversationId, CloudRunRecord record, Continuation<? super Unit> continuation) {
		// Runs the save on io. COROUTINE_SUSPENDED is passed through so the caller suspends;
		// otherwise the method returns Unit.
		Object saved = BuildersKt.withContext(this.io, new SaveRecentRunsAction(this, conversationId, record, null), continuation);
		if (saved == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			return saved;
		}
		return Unit.INSTANCE;
	}

	/** The stored record of run runId for the key, or null. Reads on io. */
	public final Object findRun(String conversationId, long runId, Continuation<? super CloudRunRecord> continuation) {
		return BuildersKt.withContext(this.io, new FindRunByIdAction(this, conversationId, runId, null), continuation);
	}

	/** The most recent stored record for the key, or null. Reads on io. */
	public final Object latestRunForSession(String conversationId, Continuation<? super CloudRunRecord> continuation) {
		return BuildersKt.withContext(this.io, new FindLatestRunAction(this, conversationId, null), continuation);
	}

	/**
	 * Maps the key to a file name of safe characters (at most 80 of them) plus {@code .json}.
	 */
	public final File fileFor(String conversationId) {
		String trimmed = StringsKt.trimEnd(StringsKt.trim((CharSequence) conversationId).toString(), new char[]{'/'});
		// A blank trimmed key uses the name "root".
		String name = StringsKt.isBlank(trimmed) ? "root" : trimmed;
		// Each character outside A-Z, a-z, 0-9, '_', '.' and '-' becomes one '_', so "a/b c" gives
		// "a_b_c". Distinct keys such as "a b" and "a:b" therefore share a file.
		Pattern pattern = Pattern.compile("[^A-Za-z0-9_.-]");
		Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
		String safe = pattern.matcher(name).replaceAll("_");
		Intrinsics.checkNotNullExpressionValue(safe, "replaceAll(...)");
		// The .json suffix is added after the name is cut to 80 characters, so the suffix itself is
		// never shortened.
		String truncated = StringsKt.take(safe, 80).concat(".json");
		File dir = this.directory;
		return new File(dir, truncated);
	}
}
