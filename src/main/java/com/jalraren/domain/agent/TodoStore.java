package com.jalraren.domain.agent;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;


import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.json.Json;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import core.ResultChecks;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlin.io.FilesKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

/**
 * Todo checklists keyed by string, held in memory and mirrored to one JSON file
 * ({@code todos.json}) so they survive a process restart.
 *
 * <p>Lazy-loads from disk on first access so construction never touches the file.
 */
public final class TodoStore {
	public final CoroutineDispatcher io;
	public final File file;
	public final Json json;
	public final MutableStateFlow state;
	public final Mutex lock;
	/**
	 * ensureLoaded sets this before reading, so a missing or undecodable file is not read again by
	 * later calls on the same store.
	 */
	public boolean loaded;

	public TodoStore(File appDataDir, Json json) {
		CoroutineDispatcher dispatchers = Dispatchers.getDefault();
		CoroutineDispatcher io = Dispatchers.getIO();
		Intrinsics.checkNotNullParameter(json, "json");
		Intrinsics.checkNotNullParameter(io, "io");
		this.json = json;
		this.io = io;
		this.file = new File(appDataDir, "todos.json");
		this.lock = MutexKt.Mutex(false);
		this.state = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
	}

	/**
	 * Loads the stored checklists into the in-memory state once; later calls do nothing.
	 */
	public static final void ensureLoaded(TodoStore store) {
		if (!store.loaded) {
			store.loaded = true;
			File file = store.file;
			if (file.exists()) {
				Object loadedRef;
				try {
					Json decoder = store.json;
					KSerializer mapSerializer = BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE),
							BuiltinSerializersKt.ListSerializer(TodoItem.Companion.serializer()));
					// Reads the whole file as UTF-8 and decodes it in one step; any exception from
					// reading or decoding becomes a Failure value, and on failure the state keeps
					// the map it already held.
					loadedRef = (Map) decoder.decodeFromString(mapSerializer, FilesKt.readText(file, Charsets.UTF_8));
				} catch (Throwable error) {
					loadedRef = ResultKt.createFailure(error);
				}
				if (!(loadedRef instanceof Result.Failure)) {
					Map loaded = (Map) loadedRef;
					store.state.setValue(loaded);
				}
				ResultChecks.exceptionOrNull(loadedRef);
			}
		}
	}

	/**
	 * Writes the checklists to a temporary file and moves it over the store file.
	 */
	public static final void persist(TodoStore store, LinkedHashMap map) {
		File file = store.file;
		Object writeRef;
		try {
			File parent = file.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
			File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
			KSerializer mapSerializer = BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE),
					BuiltinSerializersKt.ListSerializer(TodoItem.Companion.serializer()));
			FilesKt.writeText(tmp, store.json.encodeToString(mapSerializer, map), Charsets.UTF_8);
			if (!tmp.renameTo(file)) {
				file.delete();
				tmp.renameTo(file);
			}
			writeRef = Unit.INSTANCE;
		} catch (Throwable error) {
			// Exceptions from encoding, writing or renaming end here as a Failure value and do not
			// reach the caller.
			writeRef = ResultKt.createFailure(error);
		}
		ResultChecks.exceptionOrNull(writeRef);
	}
}
