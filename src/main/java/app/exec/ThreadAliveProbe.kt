package app.exec

import kotlinx.coroutines.delay

/** Polls until [thread] dies, then returns true. */
internal class ThreadAliveProbe(private val thread: Thread) {
    suspend fun await(): Boolean {
        // Returns true only once the thread has ended, so a null from an enclosing timeout means
        // it was still alive.
        while (thread.isAlive) delay(20)
        return true
    }
}
