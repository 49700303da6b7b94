package com.jalraren.data.usage;

import core.ResultChecks;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class UsageStore {
   public final File dir;
   public final Json json;
   public final CoroutineDispatcher io;
   public final File file;
   public final Mutex mutex;
   public final MutableStateFlow<List<UsageRecord>> scope;
   public final StateFlow<List<UsageRecord>> writer;
   public boolean dirty;
   /**
    * One list serializer is shared by every store instance for encoding the usage file.
    */
   public static final KSerializer<List<UsageRecord>> recordSerializer = BuiltinSerializersKt.ListSerializer(UsageRecord.Companion.serializer());

   public UsageStore(File dir, Json json) {
      CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(ioDispatcher, "io");
      this.dir = dir;
      this.json = json;
      this.io = ioDispatcher;
      // The store owns usage.json inside dir.
      File usageFile = new File(dir, "usage.json");
      this.file = usageFile;
      this.mutex = MutexKt.Mutex(false);
      // State starts empty before any file has been read.
      MutableStateFlow<List<UsageRecord>> state = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
      this.scope = state;
      this.writer = FlowKt.asStateFlow(state);
   }

   // Writes a temp file and moves it over the real one; failures are swallowed.
   public static final void writeUsage(UsageStore store, List<UsageRecord> records) {
      Object result;
      try {
         // The temp file sits beside usage.json in the same directory so the rename stays within
         // it. Nothing else creates the directory, so it is made here, as AlarmStore does.
         store.dir.mkdirs();
         File tmp = new File(store.dir, "usage.json.tmp");
         FilesKt.writeText(tmp, store.json.encodeToString(recordSerializer, records), Charsets.UTF_8);
         File target = store.file;
         // On rename failure the target is deleted and the rename retried once.
         if (!tmp.renameTo(target)) {
            target.delete();
            tmp.renameTo(target);
         }

         result = Unit.INSTANCE;
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      // Any failure is read and dropped, so callers never see a write error.
      ResultChecks.exceptionOrNull(result);
   }

   // Runs the store's task on the io dispatcher.
   public final Object runIoTask(Continuation<? super Unit> continuation) {
      UsageIoTask task = new UsageIoTask(this);
      Object outcome = BuildersKt.withContext(this.io, task, continuation);
      // When the call suspends, the marker must be returned unchanged so the coroutine machinery
      // can resume it later.
      if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return outcome;
      }
      return Unit.INSTANCE;
   }

   /** The records loaded so far, oldest first. */
   public final List<UsageRecord> getEvents() {
      return this.scope.getValue();
   }

   /**
    * Sums the records whose ts lies in [from, to): in total, per model and per day, each in the
    * order it first appears. Token counts and cost missing from a record count as 0.
    */
   public static final UsageStats aggregate(List<UsageRecord> records, long from, long to) {
      ArrayList<UsageRecord> inRange = new ArrayList<>();
      LinkedHashMap<String, List<UsageRecord>> byModel = new LinkedHashMap<>();
      LinkedHashMap<String, List<UsageRecord>> byDay = new LinkedHashMap<>();
      for (UsageRecord record : records) {
         if (record.ts < from || record.ts >= to) {
            continue;
         }
         inRange.add(record);
         byModel.computeIfAbsent(record.model, key -> new ArrayList<>()).add(record);
         byDay.computeIfAbsent(record.day, key -> new ArrayList<>()).add(record);
      }
      LinkedHashMap<String, UsageStats> models = new LinkedHashMap<>();
      byModel.forEach((model, list) -> models.put(model, sum(list, kotlin.collections.MapsKt.emptyMap(), kotlin.collections.MapsKt.emptyMap())));
      LinkedHashMap<String, UsageStats> days = new LinkedHashMap<>();
      byDay.forEach((day, list) -> days.put(day, sum(list, kotlin.collections.MapsKt.emptyMap(), kotlin.collections.MapsKt.emptyMap())));
      return sum(inRange, models, days);
   }

   /** Totals of [records], one request each, carrying the given per-model and per-day totals. */
   private static UsageStats sum(List<UsageRecord> records, Map<String, UsageStats> models, Map<String, UsageStats> days) {
      int input = 0;
      int output = 0;
      int cached = 0;
      double cost = 0.0d;
      for (UsageRecord record : records) {
         input += record.prompt;
         output += record.completion;
         cached += record.cached;
         cost += record.cost;
      }
      return new UsageStats(records.size(), input, output, cached, cost, models, days);
   }
}
