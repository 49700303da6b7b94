package com.jalraren.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.jalraren.JalraRenApp

/**
 * Foreground service that keeps the process alive while a reply streams, so generation goes on
 * with the screen off. JalraRenApp's streaming callback starts it with START_STREAM and stops it
 * with STOP_SELF; the notification's stop button stops the reply itself.
 */
class StreamingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, and every action other than START and STOP_REPLY (ACTION_STOP_SELF
        // included), takes the stop branch.
        when (intent?.action) {
            ACTION_START -> {
                running = true
                // Repeated START requests post to the same id, 1001, so they update one
                // notification rather than adding another.
                ServiceCompat.startForeground(
                    this,
                    NOTIFICATION_ID,
                    buildNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
                )
            }
            // The reply is stopped; the agent's callback then sends STOP_SELF.
            ACTION_STOP_REPLY -> (application as JalraRenApp).container.chatAgent.stop()
            else -> {
                running = false
                // The notification is removed before stopSelf, so it does not stay behind.
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        // After the process is killed, the system does not recreate the service with a null
        // intent.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cleared here as well, since the service can be destroyed without passing through the
        // stop branch.
        running = false
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        val manager = getSystemService(NotificationManager::class.java)!!
        // IMPORTANCE_LOW keeps the ongoing notification silent.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "后台生成", NotificationManager.IMPORTANCE_LOW),
        )
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. Newer Android versions
        // require a mutability flag.
        val stop = PendingIntent.getService(
            this,
            0,
            Intent(this, StreamingService::class.java).setAction(ACTION_STOP_REPLY),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle("正在生成回复")
            .setContentText("熄屏后继续生成，通知栏可停止")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(0, "停止", stop)
            .build()
    }

    companion object {
        const val ACTION_START = "com.jalraren.action.START_STREAM"
        const val ACTION_STOP_SELF = "com.jalraren.action.STOP_SELF"
        const val ACTION_STOP_REPLY = "com.jalraren.action.STOP_STREAM"
        private const val CHANNEL_ID = "streaming"
        private const val NOTIFICATION_ID = 1001

        /** Set while the service is asked to run, so a second start request is skipped. */
        @JvmField
        @Volatile
        var running: Boolean = false
    }
}
