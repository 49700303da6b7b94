package com.jalraren.data.store

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.conversation.alarmStoreAddAlarm
import app.conversation.alarmStoreFindAndRemoveAlarm
import app.conversation.alarmStorePurgeExpiredAlarms
import java.io.File
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmStoreTest {
    // Built as AppContainer builds it: files/alarms in the app's files dir.
    private fun store() = AlarmStore(
        File(ApplicationProvider.getApplicationContext<Application>().filesDir, "alarms"),
        Json { ignoreUnknownKeys = true },
    )

    @Test
    fun alarmsAreSetCancelledListedAndKeptOnDisk() = runTest {
        val now = System.currentTimeMillis()
        val store = store()
        val tea = AlarmRecord(2, now + 60_000, "tea")
        alarmStoreAddAlarm(store, tea)
        alarmStoreAddAlarm(store, AlarmRecord(1, now - 1, "past"))
        alarmStoreAddAlarm(store, AlarmRecord(3, now + 5_000, "call"))
        alarmStoreAddAlarm(store, AlarmRecord(3, now + 9_000, "call again"))

        assertEquals(AlarmRecord(3, now + 9_000, "call again"), alarmStoreFindAndRemoveAlarm(store, 3))
        assertNull(alarmStoreFindAndRemoveAlarm(store, 3))
        // A new store reads alarms.json: the expired alarm is purged, the rest listed by id.
        assertEquals(listOf(tea), alarmStorePurgeExpiredAlarms(store()))
        assertEquals(listOf(tea), AlarmStore.loadAlarms(store()))
    }
}
