package com.jalraren.data.store;

import core.ResultChecks;
import core.ResultHelper;

import dispatch.AppDispatchers;
import dispatch.JsonPrimitiveType;

import files.FileIO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import json.JsonCodec;

import k2.B;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import l2.l_2;

import locks.ScopeFactory;

import scheduling.DispatcherSet;
import scheduling.IoDispatcher;

import serial.ListValueSerializer;

import w2.o_2;

public final class AlarmStore {
   public final JsonCodec json;
   public final JsonPrimitiveType io;
   public final File file;
   public final N2.c_2 mutex;
   public List<AlarmRecord> cache;

   public AlarmStore(File filesDir, JsonCodec json) {
      DispatcherSet dispatchers = AppDispatchers.DEFAULT;
      IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
      o_2.e(json, "json");
      o_2.e(ioDispatcher, "io");
      this.json = json;
      this.io = ioDispatcher;
      // The store owns one file, alarms.json, inside the given directory.
      File alarmsFile = new File(filesDir, "alarms.json");
      this.file = alarmsFile;
      this.mutex = ScopeFactory.newMutex();
   }

   // Writes a temp file and moves it over the real one; failures are swallowed.
   public static final void saveAlarms(AlarmStore store, List records) {
      File target = store.file;
      Object result;
      try {
         // Creates the parent directory on first save, since the temp file is written beside the
         // target.
         if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
         }

         File tmp = new File(target.getParentFile(), target.getName() + ".tmp");
         FileIO.writeText(tmp, store.json.encodeToString(BuiltinSerializersKt.a(AlarmRecord.Companion.serializer()), records));
         // If rename fails, for example because the target exists on some file systems, the target
         // is deleted and the rename retried once.
         if (!tmp.renameTo(target)) {
            target.delete();
            tmp.renameTo(target);
         }

         result = B.a;
      } catch (Throwable e) {
         result = ResultHelper.createFailure(e);
      }

      // The failure is read and dropped, so callers never see a save error.
      ResultChecks.exceptionOrNull(result);
   }

   // Loads the alarms once and caches them; an unreadable file yields an empty list.
   public static final List loadAlarms(AlarmStore store) {
      List cached = store.cache;
      // Later calls return the cached list without rereading the file, even after saveAlarms
      // writes new data.
      if (cached == null) {
         File source = store.file;
         List list;
         if (source.exists()) {
            Object parsed;
            try {
               R2.c_2 decoder = store.json;
               ListValueSerializer serializer = BuiltinSerializersKt.a(AlarmRecord.Companion.serializer());
               parsed = (List) decoder.a(FileIO.readText(source, C2.a_2.a), serializer);
            } catch (Throwable e) {
               parsed = ResultHelper.createFailure(e);
            }

            // Parse errors fall back to an empty list instead of propagating.
            list = (List) (ResultChecks.exceptionOrNull(parsed) != null ? new ArrayList<>() : parsed);
         } else {
            list = new ArrayList<>();
         }

         // The list is converted before caching so callers share this single result.
         cached = l_2.o1(list);
         store.cache = cached;
      }

      return cached;
   }
}
