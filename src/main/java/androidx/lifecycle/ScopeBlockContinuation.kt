/*
 * Invokes the block with the given scope as its receiver.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

internal suspend fun runScopeBlock(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) =
    scope.block()
