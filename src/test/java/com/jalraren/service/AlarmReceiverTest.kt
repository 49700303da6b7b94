/*
 * Each test runs the set_alarm tool from the app container, then advances Robolectric's main
 * looper so the shadow alarm manager fires the scheduled pending intents. The notifications read
 * back from the shadow notification manager are then checked. Each test turns on auto scheduling
 * before setting any alarm.
 */
package com.jalraren.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.jalraren.JalraRenApp
import java.time.Duration
import java.util.Calendar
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
 * intent, AlarmReceiver posts a notification naming the alarm. The receiver's package, and that
 * of the purge it runs, are instrumented so their clock is Robolectric's, the clock the alarm
 * manager fires by.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.jalraren.service", "app.conversation"])
class AlarmReceiverTest {
    @Test
    fun setAlarmRingsWhenItsTimeComes() {
        // Without auto scheduling the shadow manager only records alarms, and idling the looper
        // would never fire them.
        ShadowAlarmManager.setAutoSchedule(true)
        val app = ApplicationProvider.getApplicationContext<JalraRenApp>()
        val tools = app.container.mcpToolsStateHolder.value
        val args = JsonObject(mapOf("time" to JsonPrimitive("07:30"), "label" to JsonPrimitive("喝茶")))
        // The `!!` fails the test outright if no tool is registered under that name. The assertion
        // message is the tool's own reply.
        val result = runBlocking { tools.toolsByName["set_alarm"]!!.execute(args, tools.app) }
        assertTrue(result.content, result.ok)

        // triggerAtTime is on the elapsed-realtime clock, so the wait is measured against
        // SystemClock.elapsedRealtime().
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // A minute before the alarm nothing rings; at its time the notification is there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(alarm.triggerAtTime - SystemClock.elapsedRealtime() - 60_000))
        assertEquals(0, notifications.allNotifications.size)
        // The last minute crosses the trigger time. single() also fails if more than one
        // notification was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        val rung = notifications.allNotifications.single()
        assertEquals("喝茶", rung.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aLaterAlarmNamesOnlyItselfAndNotOneThatRangBefore() {
        ShadowAlarmManager.setAutoSchedule(true)
        val app = ApplicationProvider.getApplicationContext<JalraRenApp>()
        val tools = app.container.mcpToolsStateHolder.value
        // With the time at 10:15:40, the alarms are set for "12:15" and "13:15". Seconds are
        // dropped, and Calendar wraps hours past midnight.
        for ((hours, label) in listOf(2 to "喝茶", 3 to "看书")) {
            val at = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, hours) }
            val time = "%02d:%02d".format(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE))
            val args = JsonObject(mapOf("time" to JsonPrimitive(time), "label" to JsonPrimitive(label)))
            assertTrue(runBlocking { tools.toolsByName["set_alarm"]!!.execute(args, tools.app) }.ok)
        }
        // `first` is the earlier, two-hour alarm. Idling one extra hour (3,600,000 ms) past it
        // also passes the second alarm's time.
        val first = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(first.triggerAtTime - SystemClock.elapsedRealtime() + 3_600_000))
        val texts = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        // Set equality checks that both labels rang and that no other text was posted, whatever
        // their order.
        assertEquals(setOf("喝茶", "看书"), texts.toSet())
    }
}
