package app.exec

import kotlinx.coroutines.delay

/** Polls until [thread] dies, then returns true. */
internal class ThreadJoinProbe(private val thread: Thread) {
    suspend fun await(): Boolean {
        // Same contract as ThreadAliveProbe, but polls every 50 ms.
        while (thread.isAlive) delay(50)
        return true
    }
}
