/*
 * Runs the block in a new child scope while holding the mutex, so blocks sharing one mutex never
 * overlap.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// ミューテックスを保持したまま、子スコープでブロックを実行します。
internal suspend fun mutexGuardedBlock(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) =
    mutex.withLock {
        coroutineScope { runScopeBlock(this, block) }
    }
