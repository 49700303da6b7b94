package com.jalraren.data.store

import androidx.test.core.app.ApplicationProvider
import com.jalraren.JalraRenApp
import app.conversation.alarmStoreAddAlarm
import app.conversation.alarmStoreFindAndRemoveAlarm
import app.conversation.alarmStorePurgeExpiredAlarms
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlarmStoreTest {
    /**
     * A getter, so each use reads the application Robolectric made for the current test.
     */
    private val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container

    // The tools' alarm store, as AppContainer builds it; a second one over the same file stands for a restart.
    private fun store() = container.mcpToolsStateHolder.value.app.store
    /**
     * It starts from what is in the folder, so it sees only what reached disk.
     */
    private fun freshStore() = AlarmStore(store().file.parentFile, container.json)

    @Test
    fun alarmsAreSetCancelledListedAndKeptOnDisk() = runTest {
        val now = System.currentTimeMillis()
        val store = store()
        val tea = AlarmRecord(2, now + 60_000, "tea")
        alarmStoreAddAlarm(store, tea)
        // Due one millisecond ago, so the purge drops it.
        alarmStoreAddAlarm(store, AlarmRecord(1, now - 1, "past"))
        alarmStoreAddAlarm(store, AlarmRecord(3, now + 5_000, "call"))
        alarmStoreAddAlarm(store, AlarmRecord(3, now + 9_000, "call again"))

        // Id 3 was added twice; the later record comes back, and a second removal finds nothing.
        assertEquals(AlarmRecord(3, now + 9_000, "call again"), alarmStoreFindAndRemoveAlarm(store, 3))
        assertNull(alarmStoreFindAndRemoveAlarm(store, 3))
        // A new store reads alarms.json: the expired alarm is purged, the rest listed by id.
        assertEquals(listOf(tea), alarmStorePurgeExpiredAlarms(freshStore()))
        assertEquals(listOf(tea), AlarmStore.loadAlarms(freshStore()))
    }
}
