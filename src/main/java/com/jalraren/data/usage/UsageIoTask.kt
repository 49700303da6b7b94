package com.jalraren.data.usage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Reads usage.json into the store's records. A missing or unreadable file gives an empty list.
 * UsageStore.runIoTask runs it on the store's io dispatcher.
 */
class UsageIoTask(private val store: UsageStore) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Holds the store's mutex so a load cannot interleave with add or clear.
        store.mutex.withLock {
            val file = store.file
            val records = if (file.exists()) {
                // Any read or decode failure gives an empty list; the file itself stays unchanged
                // until the next write.
                runCatching { store.json.decodeFromString(UsageStore.recordSerializer, file.readText(Charsets.UTF_8)) }
                    .getOrDefault(emptyList())
            } else {
                emptyList()
            }
            // Replaces the in-memory records rather than merging with them.
            store.scope.value = records
        }
    }
}

/** Loads the stored records into the store (UsageStore.runIoTask). */
suspend fun UsageStore.flush() {
    // Loads only; nothing is written.
    runIoTask()
}

/** Appends [record] and writes the file. */
suspend fun UsageStore.add(record: UsageRecord) {
    withContext(io) {
        mutex.withLock {
            // A new list rather than a mutation, so collectors see a new value; the records are
            // updated before writeUsage, so if it throws the record stays in memory.
            val records = scope.value + record
            scope.value = records
            UsageStore.writeUsage(this@add, records)
        }
    }
}

/** Removes every record ("只清除统计，不影响会话内容"). */
suspend fun UsageStore.clear() {
    withContext(io) {
        mutex.withLock {
            scope.value = emptyList()
            // Only the usage file is rewritten, as an empty list.
            UsageStore.writeUsage(this@clear, emptyList<UsageRecord>())
        }
    }
}
