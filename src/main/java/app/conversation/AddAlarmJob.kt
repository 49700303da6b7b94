/*
 * Inserts or replaces an alarm record while holding the store's mutex, so overlapping
 * load-modify-save sequences cannot lose writes.
 */
package app.conversation

import com.jalraren.data.store.AlarmRecord
import com.jalraren.data.store.AlarmStore
import com.jalraren.data.store.AlarmStore.loadAlarms
import com.jalraren.data.store.AlarmStore.saveAlarms
import kotlinx.coroutines.sync.withLock

suspend fun alarmStoreAddAlarm(self: AlarmStore, record: AlarmRecord) = self.mutex.withLock {
    val list = loadAlarms(self)
    // Removing by id first makes this an upsert: adding id 5 twice leaves one record, placed at
    // the end.
    list.removeAll { it.id == record.id }
    list.add(record)
    self.cache = list
    saveAlarms(self, list)
}
