/*
 * Removes an alarm by id under the store's mutex and returns the removed record, or null when no
 * alarm has that id.
 */
package app.conversation

import com.jalraren.data.store.AlarmStore
import com.jalraren.data.store.AlarmStore.loadAlarms
import com.jalraren.data.store.AlarmStore.saveAlarms
import kotlinx.coroutines.sync.withLock

suspend fun alarmStoreFindAndRemoveAlarm(self: AlarmStore, alarmId: Int) = self.mutex.withLock {
    val list = loadAlarms(self)
    // A missing id returns before the cache or storage is touched.
    val found = list.firstOrNull { it.id == alarmId } ?: return@withLock null
    // Every record with this id is dropped, though only the first is returned.
    list.removeAll { it.id == alarmId }
    self.cache = list
    saveAlarms(self, list)
    found
}
