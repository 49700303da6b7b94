package com.jalraren.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.jalraren.JalraRenApp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/**
 * An alarm set through set_alarm rings when its time comes: AlarmManager fires the pending
 * intent, AlarmReceiver posts a notification naming the alarm. The receiver's package is
 * instrumented so its clock is Robolectric's, the clock the alarm manager fires by.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.jalraren.service"])
class AlarmReceiverTest {
    @Test
    fun setAlarmRingsWhenItsTimeComes() {
        // With auto-schedule, scheduled alarms fire their pending intents as the main looper's
        // clock passes their time.
        ShadowAlarmManager.setAutoSchedule(true)
        val app = ApplicationProvider.getApplicationContext<JalraRenApp>()
        val tools = app.container.mcpToolsStateHolder.value
        val args = JsonObject(mapOf("time" to JsonPrimitive("07:30"), "label" to JsonPrimitive("喝茶")))
        val result = runBlocking { tools.toolsByName["set_alarm"]!!.execute(args, tools.app) }
        assertTrue(result.content, result.ok)

        // The trigger time is read back rather than worked out from 07:30, so the test holds at
        // any hour.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // A minute before the alarm nothing rings; at its time the notification is there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(alarm.triggerAtTime - SystemClock.elapsedRealtime() - 60_000))
        assertEquals(0, notifications.allNotifications.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // single() also fails if the alarm posted more than one notification.
        val rung = notifications.allNotifications.single()
        assertEquals("喝茶", rung.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
