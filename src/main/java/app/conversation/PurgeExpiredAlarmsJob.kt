/*
 * Drops alarms whose trigger time has passed, then returns the remaining alarms sorted by id.
 */
package app.conversation

import com.jalraren.data.store.AlarmStore
import com.jalraren.data.store.AlarmStore.loadAlarms
import com.jalraren.data.store.AlarmStore.saveAlarms
import kotlinx.coroutines.sync.withLock

suspend fun alarmStorePurgeExpiredAlarms(self: AlarmStore) = self.mutex.withLock {
    val now = System.currentTimeMillis()
    val all = loadAlarms(self)
    // An alarm whose triggerAt equals now counts as expired.
    val active = all.filter { it.triggerAt > now }
    // The cache and storage are rewritten only when at least one alarm was removed.
    if (active.size != all.size) {
        self.cache = active.toMutableList()
        saveAlarms(self, active)
    }
    active.sortedBy { it.id }
}
