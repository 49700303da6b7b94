package com.jalraren.data.usage;

import I2.U_2;

import core.ResultChecks;
import core.ResultHelper;

import dispatch.AppDispatchers;
import dispatch.CoroutineRunner;
import dispatch.JsonPrimitiveType;

import files.FileIO;

import flows.Flows;
import flows.ReadOnlyState;

import java.io.File;
import java.util.List;

import json.JsonCodec;

import k2.B;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import lists.EmptyListValue;

import locks.ScopeFactory;

import scheduling.DispatcherSet;
import scheduling.IoDispatcher;

import serial.ListValueSerializer;

import tasks.UsageIoTask;
import tasks.UsageStoreCompanion;

import w2.o_2;

public final class UsageStore {
   public final File dir;
   public final JsonCodec json;
   public final JsonPrimitiveType io;
   public final File file;
   public final N2.c_2 mutex;
   public final U_2 scope;
   public final ReadOnlyState writer;
   public boolean dirty;
   public static final UsageStoreCompanion Companion = new UsageStoreCompanion();
   /**
    * One list serializer is shared by every store instance for encoding the usage file.
    */
   public static final ListValueSerializer recordSerializer = BuiltinSerializersKt.a(UsageRecord.Companion.serializer());

   public UsageStore(File dir, JsonCodec json) {
      DispatcherSet dispatchers = AppDispatchers.DEFAULT;
      IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
      o_2.e(json, "json");
      o_2.e(ioDispatcher, "io");
      this.dir = dir;
      this.json = json;
      this.io = ioDispatcher;
      // The store owns usage.json inside dir.
      File usageFile = new File(dir, "usage.json");
      this.file = usageFile;
      this.mutex = ScopeFactory.newMutex();
      // State starts empty before any file has been read.
      U_2 state = Flows.stateOf(EmptyListValue.INSTANCE);
      this.scope = state;
      this.writer = new ReadOnlyState(state);
   }

   // Writes a temp file and moves it over the real one; failures are swallowed.
   public static final void writeUsage(UsageStore store, List records) {
      Object result;
      try {
         // The temp file sits beside usage.json in the same directory so the rename stays within
         // it; unlike AlarmStore, the directory is not created here.
         File tmp = new File(store.dir, "usage.json.tmp");
         FileIO.writeText(tmp, store.json.encodeToString(recordSerializer, records));
         File target = store.file;
         // On rename failure the target is deleted and the rename retried once.
         if (!tmp.renameTo(target)) {
            target.delete();
            tmp.renameTo(target);
         }

         result = B.a;
      } catch (Throwable e) {
         result = ResultHelper.createFailure(e);
      }

      // Any failure is read and dropped, so callers never see a write error.
      ResultChecks.exceptionOrNull(result);
   }

   // Runs the store's task on the io dispatcher.
   public final Object runIoTask(q2.c_2 continuation) {
      UsageIoTask task = new UsageIoTask(this, null);
      Object outcome = CoroutineRunner.withContext(this.io, task, continuation);
      // When the call suspends, the marker must be returned unchanged so the coroutine machinery
      // can resume it later.
      if (outcome == p2.a_2.COROUTINE_SUSPENDED) {
         return outcome;
      }
      return B.a;
   }
}
