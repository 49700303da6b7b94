package app.exec

import kotlinx.coroutines.delay

/** Polls until [thread] dies. */
internal class ThreadWaiter(private val thread: Thread) {
    suspend fun await() {
        // Checks every 20 ms; cancellation of the caller ends the wait through delay.
        while (thread.isAlive) delay(20)
    }
}
