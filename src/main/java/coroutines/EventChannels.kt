@file:JvmName("EventChannels")

package coroutines

import kotlinx.coroutines.channels.SendChannel

/** Facade for Java callers of SendChannel.trySend (mangled JVM name): offers a value without suspending. */
fun emit(channel: SendChannel<Any?>, value: Any?) {
    channel.trySend(value)
}
