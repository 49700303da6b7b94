package com.jalraren.domain.agent;

import F2.G_2;
import F2.t_2;

import I2.U_2;

import M2.d_2;
import M2.e_2;

import N2.c_2;

import Q2.E_2;

import R2.q_2;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import k2.B;
import k2.j_2;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import l2.u_2;

import u2.k_2;

import w2.o_2;

/**
 * Todo checklists keyed by string, held in memory and mirrored to one JSON file
 * ({@code todos.json}) so they survive a process restart.
 *
 * <p>Lazy-loads from disk on first access so construction never touches the file.
 */
public final class TodoStore {
	public final t_2 io;
	public final File file;
	public final q_2 json;
	public final U_2 state;
	public final c_2 lock;
	public boolean loaded;

	public TodoStore(File appDataDir, q_2 json) {
		e_2 dispatchers = G_2.a;
		d_2 io = d_2.f;
		o_2.e(json, "json");
		o_2.e(io, "io");
		this.json = json;
		this.io = io;
		this.file = new File(appDataDir, "todos.json");
		this.lock = N2.d_2.a();
		this.state = I2.G_2.b(u_2.d);
	}

	/**
	 * Loads the stored checklists into the in-memory state once; later calls do nothing.
	 */
	public static final void ensureLoaded(TodoStore store) {
		// loaded is set before reading, so a missing or unreadable file is never read again by
		// this instance.
		if (!store.loaded) {
			store.loaded = true;
			File file = store.file;
			if (file.exists()) {
				Object loadedRef;
				try {
					R2.c_2 decoder = store.json;
					E_2 mapSerializer = BuiltinSerializersKt.b(BuiltinSerializersKt.serializer(w2.E_2.a),
							BuiltinSerializersKt.a(TodoItem.Companion.serializer()));
					// A read or parse failure is caught as a value. Only a successful result
					// replaces state, so a bad file leaves the initial state in place.
					loadedRef = (Map) decoder.a(k_2.F(file, C2.a_2.a), mapSerializer);
				} catch (Throwable error) {
					loadedRef = k2.a_2.b(error);
				}
				if (!(loadedRef instanceof j_2)) {
					Map loaded = (Map) loadedRef;
					store.state.g(loaded);
				}
				k2.k_2.a(loadedRef);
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
			E_2 mapSerializer = BuiltinSerializersKt.b(BuiltinSerializersKt.serializer(w2.E_2.a),
					BuiltinSerializersKt.a(TodoItem.Companion.serializer()));
			k_2.J(tmp, store.json.b(mapSerializer, map));
			// renameTo can fail when the target already exists, so the old file is deleted and the
			// rename tried again.
			if (!tmp.renameTo(file)) {
				file.delete();
				tmp.renameTo(file);
			}
			writeRef = B.a;
		} catch (Throwable error) {
			writeRef = k2.a_2.b(error);
		}
		k2.k_2.a(writeRef);
	}
}
