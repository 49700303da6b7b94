/*
 * Keeps the alarm list in a JSON file named alarms.json inside the given directory. loadAlarms
 * reads and parses the file once, turns any read or parse failure into an empty list, and caches a
 * mutable copy. saveAlarms encodes a list with the same list serializer and replaces the file
 * through a temporary file. Both methods are static and take the store as an argument.
 */
package com.jalraren.data.store;

import core.ResultChecks;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.io.FilesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.Json;

import kotlin.Unit;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;


import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class AlarmStore {
   public final Json json;
   public final CoroutineDispatcher io;
   public final File file;
   public final Mutex mutex;
   /**
    * Null until the first loadAlarms call; after that every call returns this same list object, so
    * callers that change it change what later loads see.
    */
   public List<AlarmRecord> cache;

   public AlarmStore(File filesDir, Json json) {
      CoroutineDispatcher dispatchers = Dispatchers.getDefault();
      CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(ioDispatcher, "io");
      this.json = json;
      this.io = ioDispatcher;
      // A fixed file name under filesDir, used by both saveAlarms and loadAlarms.
      File alarmsFile = new File(filesDir, "alarms.json");
      this.file = alarmsFile;
      this.mutex = MutexKt.Mutex(false);
   }

   // Writes a temp file and moves it over the real one; failures are swallowed.
   public static final void saveAlarms(AlarmStore store, List<AlarmRecord> records) {
      File target = store.file;
      Object result;
      try {
         if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
         }

         // The temporary file is alarms.json.tmp in the same directory as the target.
         File tmp = new File(target.getParentFile(), target.getName() + ".tmp");
         FilesKt.writeText(tmp, store.json.encodeToString(BuiltinSerializersKt.ListSerializer(AlarmRecord.Companion.serializer()), records), Charsets.UTF_8);
         // If the first rename fails, for example because the target cannot be replaced, the old
         // file is deleted and the rename is tried once more.
         if (!tmp.renameTo(target)) {
            target.delete();
            tmp.renameTo(target);
         }

         result = Unit.INSTANCE;
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      ResultChecks.exceptionOrNull(result);
   }

   // Loads the alarms once and caches them; an unreadable file yields an empty list.
   public static final List<AlarmRecord> loadAlarms(AlarmStore store) {
      List<AlarmRecord> cached = store.cache;
      if (cached == null) {
         File source = store.file;
         List list;
         if (source.exists()) {
            Object parsed;
            try {
               Json decoder = store.json;
               KSerializer<List<AlarmRecord>> serializer = BuiltinSerializersKt.ListSerializer(AlarmRecord.Companion.serializer());
               parsed = (List) decoder.decodeFromString(serializer, FilesKt.readText(source, Charsets.UTF_8));
            } catch (Throwable e) {
               parsed = ResultKt.createFailure(e);
            }

            // A failure box from the catch yields a fresh empty list; otherwise parsed holds the
            // decoded list.
            list = (List) (ResultChecks.exceptionOrNull(parsed) != null ? new ArrayList<>() : parsed);
         } else {
            list = new ArrayList<>();
         }

         // Copies into a mutable list so the cached value can be changed in place even when the
         // decoder returned a read-only list.
         cached = CollectionsKt.toMutableList(list);
         store.cache = cached;
      }

      return cached;
   }
}
