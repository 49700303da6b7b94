/*
 * Sends one message through the chat agent to a local ProviderServer and checks how the app drives
 * StreamingService. Settings and the key are written first, then the message is sent and the
 * agent's job joined. Only after that are the started-service intents read back, in order. The two
 * intents are then replayed on a service built by Robolectric, checking its foreground state and
 * self-stop.
 */
package com.jalraren.service

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.credentials.SecureKeyStore
import com.jalraren.JalraRenApp
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ProviderServer

/**
 * A streamed reply keeps StreamingService up while it runs: the agent's streaming callback (wired
 * by JalraRenApp) starts it in the foreground and asks it to stop itself when the reply is done.
 */
@RunWith(RobolectricTestRunner::class)
class StreamingServiceTest {
    private lateinit var provider: ProviderServer

    @Before
    fun startProvider() {
        // A fresh server per test; @After stops it.
        provider = ProviderServer.start(0, "sk-standin", "123456")
    }

    @After
    fun stopProvider() {
        provider.stop()
    }

    @Test
    fun streamedReplyStartsAndStopsTheService() {
        val app = ApplicationProvider.getApplicationContext<JalraRenApp>()
        val container = app.container
        // The key must be stored before send, or the request would go out without it.
        container.credentialStore.write(SecureKeyStore.prefKey("standin", "apiKey"), "sk-standin")
        val standin = Provider(id = "standin", name = "Stand-in", baseUrl = provider.openAiBaseUrl(), defaultModel = "standin-chat")
        runBlocking {
            container.settingsStore.update {
                AppSettings.`copy$default`(it, listOf(standin), "standin", null, false, 0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, 3.inv(), 7)
            }
            // send leaves a job on the agent, which the non-null assertion below relies on.
            // Joining it makes the checks below see the finished reply.
            container.chatAgent.send("hello")
            // Fails the test instead of hanging if the reply never completes.
            withTimeout(20_000) { container.chatAgent.job!!.join() }
        }
        // No pending event remains once the reply is done.
        assertNull(container.chatAgent.events.value)
        // The server answers "echo: " plus the text, so "hello" gives "echo: hello".
        assertEquals("echo: hello", container.chatAgent.messages.value.last().content)

        // Robolectric queues every startService call. nextStartedService removes and returns the
        // oldest one, so the two reads below take the start and stop intents in order.
        val started = shadowOf(app)
        val start = started.nextStartedService
        val stop = started.nextStartedService
        assertEquals(StreamingService::class.java.name, start.component!!.className)
        assertEquals(StreamingService.ACTION_START, start.action)
        assertEquals(StreamingService.ACTION_STOP_SELF, stop.action)
        // Exactly two service requests were made.
        assertNull(started.nextStartedService)

        // The service as Android runs it on those two requests: foreground, then stopped by itself.
        val service = Robolectric.buildService(StreamingService::class.java, start).create().startCommand(0, 1)
        // create() ran onCreate, and startCommand(0, 1) ran onStartCommand with the start intent
        // as start id 1. The service is now in the foreground.
        assertFalse(shadowOf(service.get()).isForegroundStopped)
        // "android.title" is the notification's title extra, checked against the text the service
        // sets.
        assertEquals("正在生成回复", shadowOf(service.get()).lastForegroundNotification.extras.getString("android.title"))
        // The stop intent is delivered as start id 2.
        service.withIntent(stop).startCommand(0, 2)
        // Work the service posts to the main looper runs only when the looper is idled, so the
        // stop checks below come after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service.get()).isForegroundStopped)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }
}
