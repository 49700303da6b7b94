package com.jalraren.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.conversation.alarmStorePurgeExpiredAlarms
import com.jalraren.JalraRenApp
import com.jalraren.data.store.AlarmStore
import kotlinx.coroutines.runBlocking

/**
 * Fires an alarm set by set_alarm: shows a high-importance notification with the label of every
 * alarm that is due, then purges the expired records so a later alarm does not list them again.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_FIRE) return
        // The container's store, whose cached list set_alarm adds to, so a purge here is not undone.
        val store = (context.applicationContext as JalraRenApp).container.mcpToolsStateHolder.value.app.store
        val now = System.currentTimeMillis()
        val due = AlarmStore.loadAlarms(store).filter { it.triggerAt <= now }
        runBlocking { alarmStorePurgeExpiredAlarms(store) }
        val text = due.joinToString("、") { it.label.ifBlank { "闹钟" } }.ifBlank { "闹钟时间到了" }

        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "闹钟", NotificationManager.IMPORTANCE_HIGH).apply {
                enableVibration(true)
            },
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle("闹钟")
            .setContentText(text)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setAutoCancel(true)
            .build()
        // Keyed by the latest due alarm id, so a later alarm does not replace an earlier notification.
        manager.notify(NOTIFICATION_BASE + (due.maxOfOrNull { it.id } ?: 0), notification)
    }

    companion object {
        const val ACTION_FIRE = "com.jalraren.action.ALARM_FIRE"
        private const val CHANNEL_ID = "alarms"
        private const val NOTIFICATION_BASE = 2000
    }
}
