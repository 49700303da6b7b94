/*
 * Suspends the caller while a RepeatOnLifecycleObserver watches the lifecycle. The observer gets
 * the start and finish events derived from the target state, a job holder and the continuation;
 * the finally block cleans up however the wait ends.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

// オブザーバーを登録して継続が再開されるまで待機し、終了時にジョブを取り消してオブザーバーを解除します。
internal suspend fun repeatOnLifecycleBlock(
    scope: CoroutineScope,
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    // ライフサイクルが既に破棄されている場合は、処理を行いません。
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

    // A holder the observer can fill with a Job; the finally block cancels whatever job it holds.
    val startImmediately = Ref.ObjectRef<Job?>()
    var observer: LifecycleEventObserver? = null

    try {
        // Stays suspended until the observer resumes cont or the calling coroutine is cancelled.
        suspendCancellableCoroutine<Unit> { cont ->
            // 状態から開始イベントと終了イベントを求めます。
            val startWorkEvent = Lifecycle.Event.upTo(state)
            // For STARTED, upTo gives ON_START and downFrom gives ON_STOP.
            val finishWorkEvent = Lifecycle.Event.downFrom(state)

            // 新しいオブザーバーを作成します。
            RepeatOnLifecycleObserver(
                startWorkEvent,
                startImmediately,
                scope,
                finishWorkEvent,
                cont,
                Mutex(),
                block
            ).also { repeatOnLifecycleObserver ->
                // オブザーバーをライフサイクルに登録します。
                observer = repeatOnLifecycleObserver
                lifecycle.addObserver(repeatOnLifecycleObserver)
            }
        }
    } finally {
        // 監視を解除します。
        startImmediately.element?.cancel()
        // The finally block also runs on cancellation, so a registered observer is always removed.
        observer?.let { lifecycle.removeObserver(it) }
    }
}
